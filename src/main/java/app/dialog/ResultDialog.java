/*
 * A dialog showing a message, with Close dismissing it and Open dismissing it and then calling the
 * listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

/** Tells that a file was written, with Open (the listener) and Close. */
public final class ResultDialog extends Dialog {
    public final String message;
    public final ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public ResultDialog(Context context, String message, ConfirmListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_result);
        ((TextView) findViewById(R.id.mTvContent)).setText(message);
        // Close never calls the listener.
        findViewById(R.id.mBtnCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.mBtnOk).setOnClickListener(v -> {
            // Dismissed first, so the listener runs with the dialog already closed.
            dismiss();
            listener.onConfirm();
        });
    }
}
