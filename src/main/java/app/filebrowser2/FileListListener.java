/*
 * Turns adapter item taps into actions on the fragment: a tap opens the matching file, and the
 * menu button shows the per-file popup bound to that entry's index.
 */
package app.filebrowser2;

import android.view.View;
import android.widget.PopupMenu;

import app.document.Document;
import app.util3.PremiumReporter;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.list.FileListAdapter;

import java.util.ArrayList;

public final class FileListListener implements FileListAdapter.FileItemListener {
    public final FileListFragment fragment;
    public FileListListener(FileListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(Document item) {
        ArrayList<Document> files = fragment.files;
        // Finds the first entry equal to the tapped item; indexOf also returns that first match,
        // so the index is the loop's own position. No match does nothing.
        for (Document doc : files) {
            if (doc.equals(item)) {
                int index = files.indexOf(doc);
                // requireActivity throws if the fragment is detached, before openFile runs.
                PremiumReporter.showInterstitialOnNextActivity(fragment.requireActivity());
                FileListFragment.openFile(fragment, index);
                break;
            }
        }
    }

    @Override
    public void onItemMenu(Document item, View anchorView) {
        ArrayList<Document> files = fragment.files;
        for (Document doc : files) {
            if (doc.equals(item)) {
                int index = files.indexOf(doc);
                PopupMenu menu = new PopupMenu(fragment.getActivity(), anchorView);
                menu.inflate(R.menu.popup_file);
                // The index is fixed now; MenuItemListener uses it when an item is picked.
                menu.setOnMenuItemClickListener(new MenuItemListener(fragment, index));
                menu.show();
                break;
            }
        }
    }

    @Override
    public void onItemClick(int position) {

    }

}
