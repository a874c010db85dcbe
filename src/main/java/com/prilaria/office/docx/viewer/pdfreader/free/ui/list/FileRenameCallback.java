/*
 * Handles the name entered in a rename dialog for one row of ListFileActivity. onRenamed shows the
 * progress dialog and, 500 ms later on the main thread, renames the file on disk through
 * FileRenamer. If the renamed file exists, it broadcasts an UpdateDocument carrying the old and
 * new path, updates the Document at the stored position in the activity's files list, refreshes
 * the adapter and shows a toast. The rename itself therefore runs on the main thread.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.list;

import android.os.Handler;
import android.os.Looper;

import app.dialog.InputDialog;
import app.document.Document;
import app.document.UpdateDocument;
import app.util3.FileRenamer;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import java.io.File;

public final class FileRenameCallback implements InputDialog.InputListener {

    public final ListFileActivity activity;
    public final Document item;
    /**
     * An index into activity.files taken when the dialog was opened; it must still point at the
     * same Document when the delayed task runs.
     */
    public final int position;

    public FileRenameCallback(ListFileActivity activity, Document item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onRenamed(final String name) {
        final ListFileActivity activity = this.activity;
        final Document item = this.item;
        final int position = this.position;
        activity.showProgressDialog();
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting with a 500 ms delay lets onRenamed return first, so the progress dialog can be
        // drawn before the rename runs on this same thread.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    File file = FileRenamer.rename(new File(item.path), name);
                    // If the renamed file does not exist, nothing is updated and the user is told
                    // that the rename failed.
                    if (file.exists()) {
                        String oldPath = item.path;
                        // The type is read from the list entry at position, while the old path
                        // comes from item; both are expected to be the same Document.
                        Document current = (Document) activity.files.get(position);
                        int typeFile = current.type;
                        String newPath = file.getPath();
                        UpdateDocument updateData = new UpdateDocument(0);
                        // Every rename sent from here uses action 1 and fromOtherScreen 0.
                        updateData.action = 1;
                        updateData.typeFile = typeFile;
                        updateData.oldPath = oldPath;
                        updateData.newPath = newPath;
                        updateData.name = name;
                        updateData.fromOtherScreen = 0;
                        // The broadcast goes out before the local entry is changed, and it carries
                        // the old path captured above.
                        ListFileActivity.broadcastUpdate(activity, updateData);
                        ((Document) activity.files.get(position)).name = name;
                        ((Document) activity.files.get(position)).path = file.getPath();
                        // The whole list is redrawn because the name and path of the entry at
                        // position were replaced in place.
                        activity.adapter.notifyDataSetChanged();
                        activity.showToast(activity.getString(R.string.popup_rename_file_success));
                    } else {
                        activity.showToast(activity.getString(R.string.popup_rename_file_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.showToast(activity.getString(R.string.popup_rename_file_failed));
                }
                // This runs after success, after a failure, and after an exception.
                activity.hideProgressDialog();
            }
        }, 500L);
    }
}
