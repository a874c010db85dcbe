/*
 * A bottom sheet that asks for a file name. OK trims the text, rejects an empty result with an
 * error on the field, and otherwise closes the sheet and passes the name on. Cancel closes the
 * sheet without calling back.
 */
package dialogs;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prilaria.office.docx.viewer.pdfreader.free.R;

/** Asks for the name of the file to write; OK hands the name to callback. */
public final class FileNameDialog extends BottomSheetDialog {
    /**
     * Must be set before OK is pressed, since the listener calls it without a null check.
     */
    public NameCallback callback;

    public interface NameCallback {
        void onNameEntered(String name);
    }

    public FileNameDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_file_name);
        final EditText input = findViewById(R.id.mEdtName);
        findViewById(R.id.mBtnCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.mBtnOk).setOnClickListener(v -> {
            // Trimmed, so "  report " is delivered as "report", and input of only spaces counts as
            // empty.
            String name = input.getText().toString().trim();
            if (name.isEmpty()) {
                input.setError(getContext().getString(R.string.string_enter_name));
                // The sheet stays open, so the user can correct the name.
                return;
            }
            // The sheet is dismissed before the callback runs, so the callback can open other UI
            // over the screen below.
            dismiss();
            callback.onNameEntered(name);
        });
    }
}
