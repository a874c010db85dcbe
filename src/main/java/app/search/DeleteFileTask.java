/*
 * Deletes the file at one position of the search screen's list, then broadcasts the change,
 * removes the entry from the list and refreshes the screen. It runs on the main thread after
 * DeleteDismissListener's delay and hides the progress dialog on every path before returning.
 */
package app.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.document.Document;
import app.document.UpdateDocument;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.search.SearchFileActivity;

import java.io.File;
import java.util.ArrayList;

import app.util3.FileRenamer;

public final class DeleteFileTask implements Runnable {
    public final SearchFileActivity activity;
    public final int position;

    public DeleteFileTask(SearchFileActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        int n = this.position;
        SearchFileActivity activity = this.activity;
        ArrayList files = activity.fileItems;
        // A failed delete leaves the entry as it was: nothing is broadcast or removed, and the user
        // is told.
        boolean deleted = false;
        try {
            // Position n indexes activity.fileItems and must still point at the entry chosen from
            // the menu; an exception thrown by the delete counts as a failure.
            deleted = FileRenamer.deleteFile(new File(((Document) files.get(n)).path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!deleted) {
            activity.showToast(activity.getString(R.string.popup_delete_file_failed));
            activity.hideProgressDialog();
            return;
        }
        String path = ((Document) files.get(n)).path;
        int type = ((Document) files.get(n)).type;
        // The update carries the old path and file type with an empty new path, read from the
        // entry before it is removed.
        UpdateDocument updateDocument = new UpdateDocument(0);
        updateDocument.action = 0;
        updateDocument.typeFile = type;
        updateDocument.oldPath = path;
        updateDocument.newPath = "";
        // The no-data view switches to VISIBLE only when the list ends up empty.
        int i = View.GONE;
        updateDocument.name = null;
        updateDocument.fromOtherScreen = 0;
        // The broadcast goes out before the list entry is removed, while the path and type are
        // still read from it.
        SearchFileActivity.broadcastUpdate(activity, updateDocument);
        // Removing by index shifts every later entry down by one, so positions captured earlier
        // for those entries no longer match.
        files.remove(n);
        if (activity.recyclerView.getAdapter() != null) {
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
        if (files.isEmpty()) {
            i = View.VISIBLE;
        }
        activity.noDataView.setVisibility(i);
        activity.showToast(activity.getString(R.string.popup_delete_file_success));
        SearchView searchView = activity.searchView;
        // An active query is cleared, the search view collapsed and the options menu rebuilt, so
        // the shown list is no longer filtered.
        if (searchView != null && !activity.searchView.getQuery().toString().equals("")) {
            activity.searchView.setQuery("", false);
            activity.searchView.clearFocus();
            activity.searchView.setIconified(true);
            activity.invalidateOptionsMenu();
        }
        activity.hideProgressDialog();
    }
}
