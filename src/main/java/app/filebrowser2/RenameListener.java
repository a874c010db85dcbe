/*
 * Applies a new name typed into InputDialog to one listed file. It shows the host's progress
 * dialog, waits 500 ms on the main looper, and renames through FileRenamer. On success it
 * broadcasts an update with action 1 and patches the entry's name and path before refreshing the
 * adapter. A failed rename or a thrown error only shows a toast, and the progress dialog is hidden
 * afterwards in each case.
 */
package app.filebrowser2;

import android.os.Handler;
import android.os.Looper;

import app.dialog.InputDialog;
import app.document.Document;
import app.document.UpdateDocument;
import app.util3.FileRenamer;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import java.io.File;

public final class RenameListener implements InputDialog.InputListener {
    public final FileListFragment fragment;
    /**
     * The Document chosen from the menu; its path is the rename source, while the type and the
     * edits go through files at position.
     */
    public final Document file;
    public final int position;
    public RenameListener(FileListFragment fragment, Document document, int position){
        this.fragment = fragment;
        this.file = document;
        this.position = position;
    }

    @Override
    public void onRenamed(final String name) {
        if (fragment.host != null) {
            fragment.host.showProgressDialog();
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Document doc = file;

                try {
                    File old_file = new File(doc.path);
                    // Any exception here or below, including an out-of-range position, is caught
                    // and reported as a failed rename.
                    File new_file = FileRenamer.rename(old_file, name);

                    // The list and the broadcast are updated only when the renamed file exists.
                    // Otherwise nothing changes, and the user is told that the rename failed.
                    if (new_file.exists()) {
                        String old_path = doc.path;
                        int file_type = fragment.files.get(position).type;
                        String new_path = new_file.getPath();

                        UpdateDocument sendData = new UpdateDocument();
                        sendData.action = 1;
                        sendData.typeFile = file_type;
                        sendData.oldPath = old_path;
                        sendData.newPath = new_path;
                        // The broadcast carries the name as typed, while newPath is the path of
                        // the file FileRenamer returned.
                        sendData.name = name;
                        sendData.fromOtherScreen = 1;
                        FileListFragment.sendUpdateBroadcast(fragment, sendData);

                        // The entry is patched in place rather than rescanned, so its other fields
                        // such as size and editTime keep their old values.
                        fragment.files.get(position).name = name;
                        fragment.files.get(position).path = new_file.getPath();
                        fragment.adapter.notifyDataSetChanged();
                        // The host gives the string: the fragment may have been detached during
                        // the delay.
                        if (fragment.host != null) {
                            fragment.host.showToast(fragment.host.getString(R.string.popup_rename_file_success));
                        }
                    } else if (fragment.host != null) {
                        fragment.host.showToast(fragment.host.getString(R.string.popup_rename_file_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (fragment.host != null) {
                        fragment.host.showToast(fragment.host.getString(R.string.popup_rename_file_failed));
                    }
                }

                if (fragment.host != null) {
                    fragment.host.hideProgressDialog();
                }
            }
        }, 500);
    }
}
