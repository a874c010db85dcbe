/*
 * Button click listener used by showNonCancelableDialog. The click forwards the dialog to the
 * stored onDismiss, and a null listener is skipped, so only the dialog closes.
 */
package ui.dialog;

import android.content.DialogInterface;

public final class DismissChainClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnDismissListener dismissListener;

    public DismissChainClickListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }
}
