/*
 * Dismiss listener for the not-found alert after a new search; dismissing does nothing further.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.powerpoint;

import android.content.DialogInterface;

public final class SearchNotFoundDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }
}
