/*
 * Deletes the file at one position of the fragment's list and brings the screen in line with the
 * result. On success it broadcasts an update with action 0 and an empty new path, then removes the
 * entry and refreshes the adapter and no-data view. It also shows a success toast. Both the
 * failure branch and the success branch end by hiding the progress dialog that
 * DeleteDismissListener opened.
 */
package app.filebrowser2;

import android.view.View;

import app.document.Document;
import app.document.UpdateDocument;
import app.util3.FileRenamer;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import java.io.File;
import java.util.ArrayList;

public final class DeleteFileTask implements Runnable {
    public final FileListFragment fragment;
    public final int position;

    public DeleteFileTask(FileListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        int position = this.position;
        FileListFragment fragment = this.fragment;
        ArrayList<Document> files = fragment.files;

        // A failed delete leaves the entry as it was: nothing is broadcast or removed, and the user
        // is told.
        boolean deleted = false;
        try {
            // An out-of-range position throws here and is caught, so it is reported as a failed
            // delete.
            File f = new File(files.get(position).path);
            deleted = FileRenamer.deleteFile(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!deleted) {
            if (fragment.host != null) {
                fragment.host.showToast(fragment.host.getString(R.string.popup_delete_file_failed));
                fragment.host.hideProgressDialog();
            }
            return;
        }
        // Path and type are read before the entry is removed below, since removal shifts later
        // entries down by one.
        String old_path = files.get(position).path;
        int file_type = files.get(position).type;

        UpdateDocument sendData = new UpdateDocument();
        sendData.action = 0;
        sendData.typeFile = file_type;
        sendData.oldPath = old_path;
        sendData.newPath = "";
        sendData.name = null;
        sendData.fromOtherScreen = 1;
        FileListFragment.sendUpdateBroadcast(fragment, sendData);
        files.remove(position);

        if (fragment.recyclerView.getAdapter() != null) {
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
        if (fragment.noDataView != null) {
            // Deleting the only remaining file leaves size 0, which makes the no-data view
            // visible.
            fragment.noDataView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // The host gives the string: the fragment may have been detached during the delay.
        if (fragment.host != null) {
            fragment.host.showToast(fragment.host.getString(R.string.popup_delete_file_success));
        }
        if (fragment.host != null) {
            fragment.host.hideProgressDialog();
        }
    }
}
