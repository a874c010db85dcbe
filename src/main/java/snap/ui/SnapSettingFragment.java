/*
 * Bottom sheet with brush and eraser size sliders, a color palette and a close button, each
 * writing straight into the snap screen's drawing view. onCreate sets the sheet style,
 * onCreateView inflates the layout, and onViewCreated wires both seek bars to this fragment. It
 * also builds a ColorAdapter whose SettingOwner points back here. The caller must set the activity
 * field; while it is null, the sliders and swatches change nothing.
 */
package snap.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapScreenActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import photoeditor.BrushDrawingView;
import photoeditor.DrawingState;

public class SnapSettingFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {
    public static final int defaultStyle = 0;
    /**
     * Swatch highlighted when the sheet opens. It is copied into the adapter once, and later taps
     * do not update it.
     */
    public int selectedIndex = 0;
    public SnapScreenActivity activity;

    @Override
    public final void onViewCreated(View view, Bundle arguments) {
        super.onViewCreated(view, arguments);

        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        AppCompatSeekBar eraserSeekBar = view.findViewById(R.id.mSizeEraser);
        AppCompatSeekBar brushSeekBar = view.findViewById(R.id.mSizeBrush);
        // One listener serves both bars, and onProgressChanged tells them apart by view id.
        eraserSeekBar.setOnSeekBarChangeListener(this);
        brushSeekBar.setOnSeekBarChangeListener(this);
        Context context = this.getContext();
        // The palette scrolls sideways.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        ColorAdapter colorAdapter = new ColorAdapter();
        // A fresh palette list is built each time the view is created, so the adapter owns its own
        // copy.
        colorAdapter.colors = ColorAdapter.defaultColors();
        colorAdapter.context = context;
        colorAdapter.inflater = LayoutInflater.from(context);
        colorAdapter.listener = new SettingOwner(this);
        colorAdapter.selectedPosition = this.selectedIndex;

        mRecyclerView.setAdapter(colorAdapter);

        View imgClose = view.findViewById(R.id.mImgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
            dismiss();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created.
        this.setStyle(STYLE_NORMAL, R.style.BottomSheetSetting);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_snap_setting, container, false);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch(seekBar.getId()){
            case R.id.mSizeBrush:
                // Returns without effect until activity is set.
                if(activity == null) {return;}
                DrawingState brushState = activity.drawingState;
                if(brushState != null) {
                    // Progress maps one to one onto size, so progress 25 sets a brush size of
                    // 25.0. The range comes from the seek bar set up in the layout.
                    float size = progress;
                    BrushDrawingView drawingView = brushState.drawingView;
                    if (drawingView != null) {
                        drawingView.setBrushSize(size);
                    }
                }
                break;
            case R.id.mSizeEraser:
                // Same null chain as the brush case; any missing link drops the change.
                if(activity == null) {return;}
                DrawingState eraserState = activity.drawingState;
                if(eraserState != null) {
                    float size = progress;
                    BrushDrawingView drawingView = eraserState.drawingView;
                    if (drawingView != null) {
                        drawingView.setBrushEraserSize(size);
                    }
                }
                break;
            default: break;
        }
    }

    /**
     * Touch start and stop need no handling, because sizes are applied on every progress change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
