/*
 * Button click listener used by showAlertDialogWithCancel. A positive click hands the dialog to
 * the stored dismiss listener, if one was given, and ignores the button index.
 */
package ui.dialog;

import android.content.DialogInterface;

public final class DismissListenerClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnDismissListener dismissListener;

    public DismissListenerClickListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }
}
