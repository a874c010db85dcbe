/*
 * A dialog that validates a typed name and hands it to a listener, keeping itself open while the
 * field is blank.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import app.document.Document;

/** Asks for a document's new name, prefilled with its current one. */
public final class InputDialog extends Dialog {
    public final Document document;
    public final InputListener listener;

    public interface InputListener {
        void onRenamed(String name);
    }

    public InputDialog(Activity activity, Document document, InputListener listener) {
        super(activity);
        this.document = document;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        final EditText input = findViewById(R.id.mEdtName);
        // The prefill is the document's current name.
        input.setText(document.name);
        findViewById(R.id.mBtnCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.mBtnOk).setOnClickListener(v -> {
            // Trimmed, so a name of only spaces counts as empty and is refused with an error on
            // the field.
            String name = input.getText().toString().trim();
            if (name.isEmpty()) {
                input.setError(getContext().getString(R.string.string_enter_name));
                return;
            }
            // The dialog closes before the listener runs, and the listener gets the trimmed name.
            dismiss();
            listener.onRenamed(name);
        });
    }
}
