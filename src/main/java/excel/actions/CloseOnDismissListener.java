/*
 * Finishes an activity when a dialog is dismissed, whether by a button, back or cancel.
 */
package excel.actions;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the hosting activity whenever the dialog goes away, however it was dismissed.
 */
public final class CloseOnDismissListener implements DialogInterface.OnDismissListener {
	public final Activity activity;

	public CloseOnDismissListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// The activity is finished and not just hidden, so it leaves the back stack.
		activity.finish();
	}
}
