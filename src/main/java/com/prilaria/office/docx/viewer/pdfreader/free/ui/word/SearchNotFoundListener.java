/*
 * Does nothing on dismiss; attached to the alert WordViewActivity shows when a search finds
 * nothing.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.word;

import android.content.DialogInterface;

public final class SearchNotFoundListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
