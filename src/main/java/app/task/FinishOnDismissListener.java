/*
 * Finishes the stored viewer activity whenever the dialog it listens to is dismissed, whatever the
 * cause of the dismissal.
 */
package app.task;

import android.content.DialogInterface;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.powerpoint.PowerPointViewActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final PowerPointViewActivity activity;

    public FinishOnDismissListener(PowerPointViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
