/*
 * When the dialog it is attached to is dismissed, shows a progress dialog and, 500 ms later, runs
 * DeleteFileTask on the main thread for the list position it was created with.
 */
package app.search;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.search.SearchFileActivity;

public final class DeleteDismissListener implements DialogInterface.OnDismissListener {
    public final SearchFileActivity activity;
    public final int position;
    
    public DeleteDismissListener(SearchFileActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    
    public void onDismiss(DialogInterface dialog) {
        this.activity.showProgressDialog();
        new Handler(Looper.getMainLooper()).postDelayed(new DeleteFileTask(this.activity, this.position), 500L);
    }
}
