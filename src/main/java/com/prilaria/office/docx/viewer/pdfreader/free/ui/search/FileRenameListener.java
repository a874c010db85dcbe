/*
 * Handles the name entered in a rename dialog for one search result. After a 500 ms delay on the
 * main thread, it renames the file on disk through FileRenamer and broadcasts the old and new
 * paths through SearchFileActivity.broadcastUpdate. It then updates the matching entry in the
 * activity's fileItems list in place and refreshes the adapter. The progress dialog is shown
 * before the delay and hidden at the end of the posted task on every path.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.search;

import app.dialog.InputDialog;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.document.Document;
import app.document.UpdateDocument;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import java.io.File;

import app.util3.FileRenamer;

public final class FileRenameListener implements InputDialog.InputListener {
    private final SearchFileActivity activity;
    private final Document fileItem;
    /**
     * Index into activity.fileItems of the entry to update. It is read only when the delayed task
     * runs, so it must still point at the renamed item at that point.
     */
    private final int position;

    public FileRenameListener(@NonNull SearchFileActivity activity, Document fileItem, int position) {
        this.activity = activity;
        this.fileItem = fileItem;
        this.position = position;
    }

    @Override
    public void onRenamed(@NonNull String name) {
        activity.showProgressDialog();
        // The Handler uses the main looper, so the rename and the view updates run on the UI
        // thread after the 500 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void run() {
                try {
                    File newFile = FileRenamer.rename(new File(fileItem.path), name);
                    // The broadcast and list update happen only if the renamed file exists;
                    // otherwise the user is told that the rename failed.
                    if (newFile.exists()) {
                        // The old path is read before the list entry is changed, so the broadcast
                        // carries both paths.
                        String oldPath = fileItem.path;
                        int type = activity.fileItems.get(position).type;
                        String newPath = newFile.getPath();
                        SearchFileActivity.broadcastUpdate(activity, new UpdateDocument(
                                1,
                                type,
                                oldPath,
                                newPath,
                                name,
                                0
                        ));
                        activity.fileItems.get(position).name = name;
                        activity.fileItems.get(position).path = newFile.getPath();
                        activity.adapter.notifyDataSetChanged();
                        activity.showToast(activity.getString(R.string.popup_rename_file_success));
                    } else {
                        activity.showToast(activity.getString(R.string.popup_rename_file_failed));
                    }
                } catch (Exception e) {
                    // Any exception ends here and is reported as a failed rename, including an
                    // out-of-range position. hideProgressDialog still runs afterwards.
                    e.printStackTrace();
                    activity.showToast(activity.getString(R.string.popup_rename_file_failed));
                }
                activity.hideProgressDialog();
            }
        }, 500);
    }
}
