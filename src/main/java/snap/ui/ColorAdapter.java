/*
 * Fills a palette of round color swatches from a list of hex color strings and tracks which swatch
 * is selected. Binding draws each swatch from its string and marks the selected one. A tap on a
 * swatch moves the selection, redraws every row and passes the parsed color to the brush of the
 * snap screen, reached through the listener's fragment. The fields are public and must all be set
 * before the adapter is attached, as SnapSettingFragment does.
 */
package snap.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.CircleView;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapScreenActivity;

import java.util.ArrayList;

import photoeditor.BrushDrawingView;
import photoeditor.DrawingState;

public final class ColorAdapter extends RecyclerView.Adapter {

    /**
     * Hex strings such as "#9C27B0" that Color.parseColor reads; an entry it cannot parse makes
     * binding or a tap throw IllegalArgumentException. "#00000000" is treated as the transparent
     * swatch.
     */
    public ArrayList colors;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Adapter position of the highlighted swatch; a value outside 0 to size minus one highlights
     * nothing.
     */
    public int selectedPosition;

    /**
     * While this is null, taps change nothing, not even the selection.
     */
    public SettingOwner listener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_list_color, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CircleView mCircleView = ((ColorViewHolder) holder).circleView;
        mCircleView.setFillColor(Color.parseColor((String) this.colors.get(position)));
        // Stroke matches the fill, so an unselected swatch shows as a solid circle; only the
        // selected transparent swatch overrides it.
        mCircleView.setStrokeColor(Color.parseColor((String) this.colors.get(position)));
        // The selected item gets a white background. The transparent entry gets
        // a pink stroke instead, since white would hide it.
        if (this.selectedPosition == position) {
            if (((String) this.colors.get(position)).equals("#00000000")) {
                mCircleView.setBackgroundColor(Color.parseColor("#00000000"));
                mCircleView.setStrokeColor(Color.parseColor("#FF4081"));
            } else {
                mCircleView.setBackgroundColor(Color.WHITE);
            }
        } else if (((String) this.colors.get(position)).equals("#00000000")) {
            // An unselected transparent swatch shows the ic_none drawable instead of an invisible
            // fill.
            mCircleView.setBackground(this.context.getDrawable(R.drawable.ic_none));
        } else {
            mCircleView.setBackgroundColor(Color.parseColor((String) this.colors.get(position)));
        }
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    /**
     * Builds a new list on each call, so callers may change it freely. It has 23 entries ending in
     * white and black, and no "#00000000", so the transparent branches of onBindViewHolder run
     * only when a caller supplies that entry.
     */
    public static ArrayList defaultColors() {
        ArrayList colorList = new ArrayList();
        colorList.add("#9C27B0");
        colorList.add("#673AB7");
        colorList.add("#3F51B5");
        colorList.add("#2196F3");
        colorList.add("#03A9F4");
        colorList.add("#f44336");
        colorList.add("#E91E63");
        colorList.add("#EC407A");
        colorList.add("#00BFA5");
        colorList.add("#00BCD4");
        colorList.add("#009688");
        colorList.add("#4CAF50");
        colorList.add("#8BC34A");
        colorList.add("#CDDC39");
        colorList.add("#FFEB3B");
        colorList.add("#FFC107");
        colorList.add("#FF9800");
        colorList.add("#FF5722");
        colorList.add("#795548");
        colorList.add("#9E9E9E");
        colorList.add("#607D8B");
        colorList.add("#FFFFFF");
        colorList.add("#000000");
        return colorList;
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {

        public final CircleView circleView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            // The item_list_color layout must contain a CircleView with id mViewCircle.
            this.circleView = itemView.findViewById(R.id.mViewCircle);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if(listener != null) {
                        // The tap becomes the selection, and notifyDataSetChanged rebinds every
                        // row so the old highlight is cleared and the new one drawn.
                        selectedPosition = getLayoutPosition();
                        notifyDataSetChanged();
                        SettingOwner owner = listener;
                        int position = getLayoutPosition();
                        // For example, tapping the fourth swatch of the default list gives
                        // position 3 and the color parsed from "#2196F3".
                        int color = Color.parseColor((String) colors.get(getLayoutPosition()));
                        // Apply the picked color to the brush of the hosting screen
                        SnapScreenActivity activity = owner.fragment.activity;
                        // Each link in the chain (activity, drawing state, drawing view) may be
                        // null and stops it silently. lastSettingValue is recorded only when a
                        // drawing state exists.
                        if (activity != null) {
                            DrawingState drawingState = activity.drawingState;
                            if (drawingState != null) {
                                activity.lastSettingValue = position;
                                BrushDrawingView brush = drawingState.drawingView;
                                if (brush != null) {
                                    brush.setBrushColor(color);
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
