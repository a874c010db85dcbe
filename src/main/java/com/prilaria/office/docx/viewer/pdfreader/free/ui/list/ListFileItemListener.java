/*
 * Receives row events from FileListAdapter for ListFileActivity. A row tap clears any search,
 * finds the row's Document in the activity's files list and opens it after requesting an
 * interstitial. A menu tap shows the popup_file menu with a FileMenuListener for that Document's
 * index.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.list;

import android.view.View;
import android.widget.PopupMenu;

import app.document.Document;
import app.filelist.FileMenuListener;
import app.util3.PremiumReporter;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import java.util.ArrayList;

public final class ListFileItemListener implements FileListAdapter.FileItemListener {
    public final ListFileActivity activity;

    public ListFileItemListener(ListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
    }

    @Override
    public final void onItemClick(Document item) {
        final ListFileActivity activity = this.activity;
        // The search is cleared before the lookup and before the viewer is opened.
        ListFileActivity.clearSearch(activity);
        ArrayList files = activity.files;
        for (Document file : (ArrayList<Document>) files) {
            // Matching uses equals. indexOf returns the first equal element, which is the one the
            // loop stopped on; if no element equals item, nothing opens.
            if (file.equals(item)) {
                int index = files.indexOf(file);
                PremiumReporter.showInterstitialOnNextActivity(activity);
                ListFileActivity.openFile(activity, index);
                break;
            }
        }
    }

    @Override
    public final void onItemMenu(Document item, View view) {
        final ListFileActivity activity = this.activity;
        ArrayList files = activity.files;
        for (Document file : (ArrayList<Document>) files) {
            // Same lookup as onItemClick; the index handed to FileMenuListener is a position in
            // activity.files.
            if (file.equals(item)) {
                int index = files.indexOf(file);
                PopupMenu popupMenu = new PopupMenu(activity, view);
                popupMenu.inflate(R.menu.popup_file);
                popupMenu.setOnMenuItemClickListener(new FileMenuListener(activity, index));
                popupMenu.show();
                break;
            }
        }
    }
}
