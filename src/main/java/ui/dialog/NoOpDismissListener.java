/*
 * A dismiss listener whose onDismiss has an empty body, so attaching it changes nothing when a
 * dialog closes.
 */
package ui.dialog;

import android.content.DialogInterface;

/**
 * Keeps the activity but does nothing on dismiss. The alert builders in BaseViewBindingActivity
 * attach it.
 */
public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    public final BaseViewBindingActivity activity;

    public NoOpDismissListener(BaseViewBindingActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss(DialogInterface dialog) {
        // Nothing to do when the dialog is dismissed.
    }
}
