/*
 * When the dialog it is attached to is dismissed, shows the activity's progress dialog and
 * schedules a FileDeleteTask for the same list position.
 */
package app.filelist;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivity;

public final class DeleteDismissListener implements DialogInterface.OnDismissListener {
    public final ListFileActivity activity;

    public final int position;

    public DeleteDismissListener(ListFileActivity activity, int position) {
        this.activity = activity;

        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.showProgressDialog();

        // Posting to the main looper keeps the task on the UI thread, where it changes the list's
        // views; it runs 500 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new FileDeleteTask(activity, this.position), 500L);
    }
}
