/*
 * Does nothing on dismiss; WordViewActivity attaches it to the alert after a failed forward
 * search.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.word;

import android.content.DialogInterface;

public final class SearchEndListener implements DialogInterface.OnDismissListener {
    SearchEndListener() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
