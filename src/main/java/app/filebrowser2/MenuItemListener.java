/*
 * Carries out the item picked from one file's popup menu, for the list position fixed when the
 * menu was built. Open goes through openFile, and open-with hands a FileProvider content Uri to
 * any viewer. Share goes to the fragment, and rename opens an InputDialog wired to RenameListener.
 * Delete asks for confirmation, whose dismissal runs DeleteDismissListener, and details goes to
 * the host's dialog.
 */
package app.filebrowser2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.document.Document;
import app.dialog.InputDialog;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import java.io.File;
import java.util.ArrayList;

public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FileListFragment fragment;
    public final int position;
    public MenuItemListener(FileListFragment fragment, int position){
        this.fragment = fragment;
        this.position = position;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ArrayList<Document> files = fragment.files;
        switch (item.getItemId()) {
            case R.id.menu_open:
                FileListFragment.openFile(fragment, position);
                break;
            case R.id.menu_open_with:
                try {
                    Document fileO = files.get(position);
                    File file = new File(fileO.path);
                    String fileName = file.getName();
                    // Takes the text after the last dot; with no dot, lastIndexOf gives -1, so the
                    // whole name is used. For example, "Report.docx" gives "docx".
                    String extension = fileName.substring(fileName.lastIndexOf('.') + 1);


                    Intent intent = new Intent();
                    String authority = "com.prilaria.office.docx.viewer.pdfreader.free.fileprovider";
                    // getUriForFile throws for files outside the provider's configured paths; that
                    // error and a missing viewer both land in the catch and show the error toast.
                    Uri uri = FileProvider.getUriForFile(fragment.host, authority, file);
                    // May be null when the extension is unknown to MimeTypeMap.
                    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    intent.setAction(Intent.ACTION_VIEW);

                    intent.setDataAndType(uri, mime);
                    // The read grant lets the chosen app open the content Uri; NEW_TASK starts it
                    // in a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.manager_error_open), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_share:
                fragment.shareFile(files.get(position).path);
                break;
            case R.id.menu_rename:
                if (fragment.getActivity() == null) {
                    break;
                }
                Document fileR = files.get(position);
                RenameListener renameListener = new RenameListener(fragment, fileR, position);
                Dialog dialog = new InputDialog(fragment.getActivity(), fileR, renameListener);
                // only show while the hosting activity is still alive
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    dialog.show();
                }
                break;
            case R.id.menu_delete:
                String title = fragment.getString(android.R.string.dialog_alert_title);
                String message = fragment.getString(R.string.popup_delete_file_content);
                DeleteDismissListener deleteDismissListener = new DeleteDismissListener(fragment, position);
                // Without an attached host no dialog is shown and nothing is deleted.
                if (fragment.host != null) {
                    fragment.host.showAlertDialogWithCancel(title, message, deleteDismissListener);
                }
                break;

            case R.id.menu_detail:
                Document documentFile = files.get(position);
                if (fragment.host != null) {
                    fragment.host.showDetailsDialog(documentFile);
                }
                break;
            default:
                // Returning false leaves unknown items unhandled; every handled case returns true.
                return false;
        }
        return true;
    }
}
