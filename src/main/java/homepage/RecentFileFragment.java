/*
 * Shows the recent-files tab. It reuses the file list's adapter, empty view and refresh control,
 * but fills them from the stored recent list rather than scanning storage.
 */
package homepage;

import android.view.View;

import app.document.Document;
import app.filebrowser2.FileListFragment;
import prefs.AppPreferences;

import java.util.List;

/**
 * The Recent tab: the documents that the viewers put on the recent list ("RECENT_LIST_FILE"), most
 * recent first, shown, opened and handled like the All tab's.
 */
public final class RecentFileFragment extends FileListFragment {

    /** Reads the recent list instead of scanning the storage. */
    @Override
    public void loadFiles() {
        // The list is cleared first, so a reload replaces the items and doesn't append duplicates.
        files.clear();
        List<Document> recent = AppPreferences.getInstance(requireContext()).getRecentFiles();
        // A missing list is treated as empty, which shows the empty view.
        if (recent != null) {
            files.addAll(recent);
        }
        adapter.notifyDataSetChanged();
        noDataView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        // The refresh spinner stops, because the load ran synchronously and has already finished.
        swipeRefresh.setRefreshing(false);
    }

    /** The viewers add to the list while home is behind them, so it is read again on return. */
    @Override
    public void onResume() {
        // The reload happens before super.onResume, so the list is current when the base class
        // resumes.
        loadFiles();
        super.onResume();
    }
}
