/*
 * Deletes the file at one list position and, on success, broadcasts the change, removes the entry,
 * refreshes the list and the empty view, and clears the search. The position is read from the
 * activity's shared files list only when the task runs, so it must still index the same document;
 * if the list shifts between scheduling and running, another entry is targeted. The progress
 * dialog that DeleteDismissListener showed is hidden on both the failure and the success path.
 */
package app.filelist;

import android.view.View;

import app.document.Document;
import app.document.UpdateDocument;

import app.util3.FileRenamer;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivity;

import java.io.File;
import java.util.ArrayList;

public final class FileDeleteTask implements Runnable {

    public final ListFileActivity activity;

    public final int position;

    public FileDeleteTask(ListFileActivity activity, int position) {
        this.activity = activity;

        this.position = position;
    }

    @Override
    public void run() {
        final ArrayList<Document> files = this.activity.files;

        // A failed delete leaves the entry as it was: nothing is announced or removed, and the
        // user is told.
        boolean deleted = false;
        try {
            deleted = FileRenamer.deleteFile(new File(files.get(this.position).path));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!deleted) {
            this.activity.showToast(this.activity.getString(R.string.popup_delete_file_failed));
            this.activity.hideProgressDialog();
            return;
        }

        // Path and type are read here, before the removal below, because afterwards the index no
        // longer points at this document.
        final String path = files.get(this.position).path;
        final int typeFile = files.get(this.position).type;
        // Action 0 with oldPath set and newPath null is the form this code broadcasts for a
        // deleted file; the type lets receivers find the right category.
        final UpdateDocument update = new UpdateDocument(0);
        update.action = 0;
        update.typeFile = typeFile;
        update.oldPath = path;
        update.name = "";
        update.newPath = null;
        update.fromOtherScreen = 0;
        // Tell the other screens that this document is gone
        ListFileActivity.broadcastUpdate(this.activity, update);

        // Removed after the broadcast but before the adapter refresh, so notifyDataSetChanged sees
        // the shortened list.
        files.remove(this.position);

        if (this.activity.recyclerView.getAdapter() != null) {
            this.activity.recyclerView.getAdapter().notifyDataSetChanged();
        }

        // The empty view shows only once the last entry is gone.
        this.activity.noDataView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);

        this.activity.showToast(this.activity.getString(R.string.popup_delete_file_success));

        ListFileActivity.clearSearch(this.activity);

        this.activity.hideProgressDialog();
    }
}
