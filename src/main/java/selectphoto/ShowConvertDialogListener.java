/*
 * Opens the convert-to-PDF bottom sheet when the create button is clicked. It inflates the sheet,
 * stores it on the activity so other handlers can dismiss it, and wires every control: clear
 * buttons and watchers for the name and password fields, a checkbox that reveals the password row,
 * four spinners whose listeners write their positions onto the activity, and the convert button
 * that builds the task. With no photos selected, it only hides the create button.
 */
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

public final class ShowConvertDialogListener implements View.OnClickListener {

    public final SelectPhotoActivity activity;

    public ShowConvertDialogListener(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        // With nothing selected there is nothing to convert, so the button is hidden and no sheet
        // is built.
        if (this.activity.selectedPaths.isEmpty()) {
            this.activity.createPdfView.setVisibility(View.GONE);
            return;
        }

        // Inflated with a null parent because the sheet becomes its container through
        // setContentView.
        View inflate =
                this.activity.getLayoutInflater().inflate(R.layout.view_dialog_convert_pdf, null);
        SelectPhotoActivity selectPhotoActivity = this.activity;
        // Each click builds a new sheet and replaces the stored one; CancelDialogAction and
        // ConvertConfirmAction dismiss whichever sheet is stored when they run.
        selectPhotoActivity.bottomSheet = new BottomSheetDialog(
                selectPhotoActivity,
                R.style.BottomSheetSetting
        );
        selectPhotoActivity.bottomSheet.setContentView(inflate);

        AppCompatEditText nameEdit = inflate.findViewById(R.id.mEditName);

        AppCompatImageView imgClearName = inflate.findViewById(R.id.mImgClearName);
        AppCompatEditText passwordEdit = inflate.findViewById(R.id.mEditPassword);
        AppCompatImageView imgClearPassword = inflate.findViewById(R.id.mImgClearPassword);

        // Both clear buttons start hidden; their watchers change visibility only once the text
        // changes.
        imgClearName.setVisibility(View.INVISIBLE);
        imgClearPassword.setVisibility(View.INVISIBLE);

        inflate.findViewById(R.id.mViewCancel).setOnClickListener(new CancelDialogAction(activity));

        final RelativeLayout passwordRow = inflate.findViewById(R.id.mViewSecure);
        AppCompatCheckBox secureCheckBox = inflate.findViewById(R.id.mCbSecurePDF);
        // The password row follows the checkbox only from its first change on; until then its
        // visibility comes from the layout.
        secureCheckBox.setOnCheckedChangeListener(new SecureToggleListener(passwordRow));
        imgClearName.setOnClickListener(new ClearNameAction(nameEdit));
        nameEdit.addTextChangedListener(new NameClearButtonWatcher(imgClearName));
        imgClearPassword.setOnClickListener(new ClearPasswordAction(passwordEdit));
        passwordEdit.addTextChangedListener(new PasswordClearButtonWatcher(imgClearPassword));

        // Each spinner takes its labels from a string-array resource, and its listener stores the
        // chosen position on the activity, which the task later receives as a plain index.
        AppCompatSpinner orientationSpinner =
                inflate.findViewById(R.id.mSpinnerPageOrientation);
        ArrayAdapter orientationAdapter =
                ArrayAdapter.createFromResource(
                        this.activity, R.array.spinner_items_orientation,
                        R.layout.simple_spinner_item);
        orientationAdapter.setDropDownViewResource(R.layout.simple_spinner_drop_down_item);
        orientationSpinner.setAdapter(orientationAdapter);
        // Position 0 is the first entry of spinner_items_orientation; page size and margin below
        // also start at 0.
        orientationSpinner.setSelection(0);
        orientationSpinner.setOnItemSelectedListener(new OrientationSelectedListener(this.activity));
        AppCompatSpinner pageSizeSpinner =
                inflate.findViewById(R.id.mSpinnerPageSize);
        ArrayAdapter pageSizeAdapter =
                ArrayAdapter.createFromResource(
                        this.activity, R.array.spinner_items_size,
                        R.layout.simple_spinner_item);
        pageSizeAdapter.setDropDownViewResource(R.layout.simple_spinner_drop_down_item);
        pageSizeSpinner.setAdapter(pageSizeAdapter);
        pageSizeSpinner.setSelection(0);
        pageSizeSpinner.setOnItemSelectedListener(new PageSizeSelectedListener(this.activity));
        AppCompatSpinner marginSpinner =
                inflate.findViewById(R.id.mSpinnerMargin);
        ArrayAdapter marginAdapter =
                ArrayAdapter.createFromResource(
                        this.activity, R.array.spinner_items_margin,
                        R.layout.simple_spinner_item);
        marginAdapter.setDropDownViewResource(R.layout.simple_spinner_drop_down_item);
        marginSpinner.setAdapter(marginAdapter);
        marginSpinner.setSelection(0);
        marginSpinner.setOnItemSelectedListener(new MarginSelectedListener(this.activity));
        AppCompatSpinner compressionSpinner =
                inflate.findViewById(R.id.mSpinnerCompression);
        ArrayAdapter compressionAdapter =
                ArrayAdapter.createFromResource(
                        this.activity, R.array.spinner_items_compression,
                        R.layout.simple_spinner_item);
        compressionAdapter.setDropDownViewResource(R.layout.simple_spinner_drop_down_item);
        compressionSpinner.setAdapter(compressionAdapter);
        // Compression alone starts past the first entry, at position 2 of
        // spinner_items_compression.
        compressionSpinner.setSelection(2);
        compressionSpinner.setOnItemSelectedListener(new CompressionSelectedListener(this.activity));
        // The convert action gets the input views themselves and reads them only when clicked, so
        // it sees whatever has been typed by then.
        inflate
                .findViewById(R.id.mViewConvert)
                .setOnClickListener(new ConvertConfirmAction(activity, nameEdit, secureCheckBox, passwordEdit));
        // Shown only after every control has its listener, so nothing on the sheet can be used
        // before it is wired.
        this.activity.bottomSheet.show();
    }
}
