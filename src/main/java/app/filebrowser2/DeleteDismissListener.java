/*
 * Starts a file deletion once its confirmation dialog is dismissed: it shows the host's progress
 * dialog, then posts a DeleteFileTask for the stored list position to the main looper after 500
 * ms.
 */
package app.filebrowser2;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public final class DeleteDismissListener implements DialogInterface.OnDismissListener {
    public final FileListFragment fragment;
    public final int position;
    public DeleteDismissListener(FileListFragment fragment, int position){
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.host != null) {
            fragment.host.showProgressDialog();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new DeleteFileTask(fragment, position), 500);
    }
}
