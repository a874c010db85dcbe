package selectphoto;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens the convert-options bottom sheet. Every click builds a new dialog, new views and new
 * listeners.
 */
public final class ShowConvertDialogListener implements View.OnClickListener {

    public final SelectPhotoActivity activity;

    public ShowConvertDialogListener(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        // With no photos selected, this hides the create button instead of opening the sheet.
        if (this.activity.selectedPaths.isEmpty()) {
            this.activity.createPdfView.setVisibility(View.GONE);
            return;
        }

        View inflate =
                this.activity.getLayoutInflater().inflate(R.layout.view_dialog_convert_pdf, null);
        SelectPhotoActivity selectPhotoActivity = this.activity;
        // The dialog is stored on the activity so CancelDialogAction and ConvertConfirmAction can
        // dismiss this instance.
        selectPhotoActivity.bottomSheet = new BottomSheetDialog(
                selectPhotoActivity,
                R.style.BottomSheetSetting
        );
        selectPhotoActivity.bottomSheet.setContentView(inflate);

        AppCompatEditText appCompatEditText = inflate.findViewById(R.id.mEditName);

        AppCompatImageView imgClearName = inflate.findViewById(R.id.mImgClearName);
        AppCompatEditText appCompatEditText2 = inflate.findViewById(R.id.mEditPassword);
        AppCompatImageView imgClearPassword = inflate.findViewById(R.id.mImgClearPassword);

        // Both fields start empty, so their clear buttons start hidden, and the watchers show them
        // once text is typed. INVISIBLE keeps their space in the layout.
        imgClearName.setVisibility(View.INVISIBLE);
        imgClearPassword.setVisibility(View.INVISIBLE);

        inflate.findViewById(R.id.mViewCancel).setOnClickListener(new CancelDialogAction(activity));

        // The password row is shown only while the secure box is checked.
        final RelativeLayout layout2 = (RelativeLayout) inflate.findViewById(R.id.mViewSecure);
        AppCompatCheckBox appCompatCheckBox = inflate.findViewById(R.id.mCbSecurePDF);
        appCompatCheckBox.setOnCheckedChangeListener(new SecureToggleListener(layout2));
        imgClearName.setOnClickListener(new ClearNameAction(appCompatEditText));
        appCompatEditText.addTextChangedListener(new NameClearButtonWatcher(imgClearName));
        imgClearPassword.setOnClickListener(new ClearPasswordAction(appCompatEditText2));
        appCompatEditText2.addTextChangedListener(new PasswordClearButtonWatcher(imgClearPassword));

        AppCompatSpinner appCompatSpinner =
                inflate.findViewById(R.id.mSpinnerPageOrientation);
        ArrayAdapter arrayAdapter =
                ArrayAdapter.createFromResource(
                        this.activity, R.array.spinner_items_orientation,
                        R.layout.simple_spinner_item);
        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_drop_down_item);
        appCompatSpinner.setAdapter(arrayAdapter);
        // Each spinner's position is passed to the task as a plain index, so the order of entries
        // in each string array defines its meaning. Orientation, size and margin default to the
        // first entry.
        appCompatSpinner.setSelection(0);
        appCompatSpinner.setOnItemSelectedListener(new OrientationSelectedListener(this.activity));
        AppCompatSpinner appCompatSpinner2 =
                inflate.findViewById(R.id.mSpinnerPageSize);
        ArrayAdapter arrayAdapter2 =
                ArrayAdapter.createFromResource(
                        this.activity, R.array.spinner_items_size,
                        R.layout.simple_spinner_item);
        arrayAdapter2.setDropDownViewResource(R.layout.simple_spinner_drop_down_item);
        appCompatSpinner2.setAdapter(arrayAdapter2);
        appCompatSpinner2.setSelection(0);
        appCompatSpinner2.setOnItemSelectedListener(new PageSizeSelectedListener(this.activity));
        AppCompatSpinner appCompatSpinner3 =
                inflate.findViewById(R.id.mSpinnerMargin);
        ArrayAdapter arrayAdapter3 =
                ArrayAdapter.createFromResource(
                        this.activity, R.array.spinner_items_margin,
                        R.layout.simple_spinner_item);
        arrayAdapter3.setDropDownViewResource(R.layout.simple_spinner_drop_down_item);
        appCompatSpinner3.setAdapter(arrayAdapter3);
        appCompatSpinner3.setSelection(0);
        appCompatSpinner3.setOnItemSelectedListener(new MarginSelectedListener(this.activity));
        AppCompatSpinner appCompatSpinner4 =
                inflate.findViewById(R.id.mSpinnerCompression);
        ArrayAdapter arrayAdapter4 =
                ArrayAdapter.createFromResource(
                        this.activity, R.array.spinner_items_compression,
                        R.layout.simple_spinner_item);
        arrayAdapter4.setDropDownViewResource(R.layout.simple_spinner_drop_down_item);
        appCompatSpinner4.setAdapter(arrayAdapter4);
        // Compression defaults to the third entry (index 2), so that array needs at least three
        // items.
        appCompatSpinner4.setSelection(2);
        appCompatSpinner4.setOnItemSelectedListener(new CompressionSelectedListener(this.activity));
        // The convert action receives this sheet's own fields, so values come from the views just
        // inflated.
        inflate
                .findViewById(R.id.mViewConvert)
                .setOnClickListener(new ConvertConfirmAction(activity, appCompatEditText, appCompatCheckBox, appCompatEditText2));
        this.activity.bottomSheet.show();
    }
}
