/*
 * Dismiss listener for the alert shown when a forward search finds nothing later; dismissing does
 * nothing further.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.powerpoint;

import android.content.DialogInterface;

public final class SearchEndDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }
}
