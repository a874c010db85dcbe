/*
 * Closes the dialog as soon as any choice is tapped, whichever index is picked.
 */
package app.storage;

import android.content.DialogInterface;

/** Dismisses the storage selection dialog */
public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
