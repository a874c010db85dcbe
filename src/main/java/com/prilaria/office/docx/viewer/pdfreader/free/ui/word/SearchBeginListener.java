/*
 * Does nothing on dismiss; WordViewActivity attaches it to the alert after a failed backward
 * search.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.word;

import android.content.DialogInterface;

public final class SearchBeginListener implements DialogInterface.OnDismissListener {
    SearchBeginListener() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
