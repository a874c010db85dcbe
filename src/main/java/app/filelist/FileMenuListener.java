/*
 * Handles the popup menu for one list entry, mapping each item id to an action on the document at
 * that position. The actions are: open, open with another app, share, details, delete after
 * confirmation, or rename through an input dialog. Delete and rename hand the same position on to
 * DeleteDismissListener and FileRenameCallback. Every path returns true, so the click counts as
 * handled even for an id that matches no branch.
 */
package app.filelist;

import android.content.Intent;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.dialog.InputDialog;

import app.document.Document;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.list.FileRenameCallback;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.list.ListFileActivity;

import java.io.File;
import java.util.ArrayList;

public final class FileMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ListFileActivity activity;

    public final int position;

    public FileMenuListener(ListFileActivity activity, final int position) {
        this.activity = activity;

        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final ArrayList<Document> files = this.activity.files;

        if (item.getItemId() == R.id.menu_open) {
            ListFileActivity.openFile(this.activity, this.position);

            return true;
        }

        if (item.getItemId() == R.id.menu_open_with) {
            try {
                final Document document = files.get(this.position);
                final File file = new File(document.path);
                final String name = file.getName();
                // The extension is the text after the last dot; with no dot, lastIndexOf gives -1
                // and the whole name is used, so "README" yields "README".
                final String extension = name.substring(name.lastIndexOf('.') + 1);
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // FileProvider turns the file into a content URI under this authority; the MIME
                // type comes from the extension and is null when the extension is unknown.
                intent.setDataAndType(FileProvider.getUriForFile(activity,
                                "com.prilaria.office.docx.viewer.pdfreader.free.fileprovider", file),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                // The read grant lets the receiving app open the content URI; NEW_TASK starts it
                // in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            } catch (Exception e) {
                // Any failure here, such as no app able to handle the intent, ends in this error
                // toast.
                Toast.makeText(activity, activity.getString(R.string.manager_error_open), Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.menu_share) {
            this.activity.shareFile(files.get(this.position).path);

            return true;
        } else if (item.getItemId() == R.id.menu_detail) {
            this.activity.showDetailsDialog(files.get(this.position));

            return true;
        } else if (item.getItemId() == R.id.menu_delete) {
            // Nothing is deleted here; DeleteDismissListener starts the deletion when this dialog
            // is dismissed.
            activity.showAlertDialogWithCancel(activity.getString(android.R.string.dialog_alert_title),
                    activity.getString(R.string.popup_delete_file_content),
                    new DeleteDismissListener(this.activity, this.position));

            return true;
        } else if (item.getItemId() == R.id.menu_rename) {
            final Document document = files.get(this.position);
            final InputDialog dialog = new InputDialog(activity,
                    document,
                    new FileRenameCallback(activity, document, this.position));

            // The rename dialog is shown only while the activity is not finishing, because showing
            // a window for a finishing activity can fail.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }

        return true;
    }
}
