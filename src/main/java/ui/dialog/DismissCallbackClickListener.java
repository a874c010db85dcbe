/*
 * Button click listener used by showAlertDialog: a click passes the clicked dialog to the caller's
 * onDismiss. A null listener makes the click do nothing beyond the dialog's own closing.
 */
package ui.dialog;

import android.content.DialogInterface;

public final class DismissCallbackClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnDismissListener dismissListener;

    public DismissCallbackClickListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }
}
