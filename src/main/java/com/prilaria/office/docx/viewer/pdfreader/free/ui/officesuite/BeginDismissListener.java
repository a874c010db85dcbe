/*
 * Does nothing on dismiss; paired with the alert shown when backward find fails.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.officesuite;

import android.content.DialogInterface;

public final class BeginDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
