/*
 * Carries out the action picked from a file's popup menu on the search screen, for the entry at a
 * fixed position in the activity's fileItems. Open, share, details, delete and rename go to the
 * activity or its dialogs. Open with sends a view intent through a content Uri. Every item,
 * including unknown ones, is reported as handled.
 */
package app.search;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.document.Document;
import app.dialog.InputDialog;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.search.FileRenameListener;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.search.SearchFileActivity;

import java.io.File;
import java.util.ArrayList;

public final class FileMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final SearchFileActivity activity;
    public final int position;
    
    public FileMenuClickListener(SearchFileActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    
    public boolean onMenuItemClick(MenuItem menuItem) {
        SearchFileActivity activity = this.activity;
        ArrayList<Document> files = activity.fileItems;
        int filePos = this.position;
        Document file;
        Dialog dialog;
        if (menuItem.getItemId() == R.id.menu_open) {
            SearchFileActivity.openFile(activity, filePos);
        } else if (menuItem.getItemId() == R.id.menu_share) {
            activity.shareFile(files.get(filePos).path);
        } else if (menuItem.getItemId() == R.id.menu_detail) {
            activity.showDetailsDialog(files.get(filePos));
        } else if (menuItem.getItemId() == R.id.menu_delete) {
            // The delete waits for the alert dialog to be dismissed; DeleteDismissListener then
            // runs it for the same position.
            activity.showAlertDialogWithCancel(activity.getString(android.R.string.dialog_alert_title), activity.getString(R.string.popup_delete_file_content), new DeleteDismissListener(activity, filePos));
        } else if (menuItem.getItemId() == R.id.menu_rename) {
            Document f = files.get(filePos);
            dialog = new InputDialog(activity, f, new FileRenameListener(activity, f, filePos));
            // The rename dialog is not shown once the activity is finishing.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } else if (menuItem.getItemId() == R.id.menu_open_with) {
            try {
                file = files.get(filePos);
                File target = new File(file.path);
                String name = target.getName();
                // The extension is the text after the last dot, so report.docx gives docx; a name
                // without a dot yields the whole name, and the MIME lookup returns null for an
                // unknown extension.
                String extension = name.substring(name.lastIndexOf('.') + 1);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(activity, "com.prilaria.office.docx.viewer.pdfreader.free.fileprovider", target), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                // The read grant lets the receiving app open the content Uri; any exception,
                // including no app able to handle the intent, shows an error toast.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, activity.getString(R.string.manager_error_open), Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }
}
