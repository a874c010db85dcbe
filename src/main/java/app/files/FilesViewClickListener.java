/*
 * Each click takes the activity from the view's context and the adapter from its fileAdapter, then
 * branches on the view id. The static helpers sort rows in place, collect the file rows, share
 * them through FileProvider content URIs, and delete them. Deleting broadcasts one update per
 * removed file, then prunes the rows whose files are gone.
 */
package app.files;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.files.RecyclerViewFilesOtherFileData;

import app.document.UpdateDocument;
import app.filebrowser.FileListAdapter;
import app.util3.FileRenamer;
import fileitems.FolderItem;
import ui.dialog.BaseViewBindingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The storage browser's app-bar buttons: select all toggles the selection of every file shown,
 * sort orders the rows by name, time or size (folders first), and the overflow shares or deletes
 * the selected files.
 */
public final class FilesViewClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // The cast needs the button to live in a FilesViewActivityView; any other context throws
        // ClassCastException.
        FilesViewActivityView activity = (FilesViewActivityView) v.getContext();
        FileListAdapter adapter = activity.fileAdapter;
        // Nothing is listed before the first load ends.
        if (adapter == null) {
            return;
        }
        if (v.getId() == R.id.files_view_btn_selectAll) {
            // There is only one selection flag and no per-row state, so the full redraw lets every
            // row rebind against it.
            adapter.allSelected = !adapter.allSelected;
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.files_view_btn_sort) {
            PopupMenu popupMenu = new PopupMenu(activity, v);
            popupMenu.inflate(R.menu.menu_sort);
            // sortRows reorders adapter.items in place, the list the adapter already shows, so a
            // redraw is enough.
            popupMenu.setOnMenuItemClickListener(item -> {
                sortRows(adapter.items, item.getItemId());
                adapter.notifyDataSetChanged();
                return true;
            });
            popupMenu.show();
        } else if (adapter.allSelected) {
            PopupMenu popupMenu = new PopupMenu(activity, v);
            popupMenu.inflate(R.menu.popup_file);
            Menu menu = popupMenu.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                item.setVisible(item.getItemId() == R.id.menu_share || item.getItemId() == R.id.menu_delete);
            }
            popupMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.menu_share) {
                    shareFiles(activity, selectedFiles(adapter));
                } else {
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.popup_delete_file_content)
                            .setPositiveButton(android.R.string.yes, (dialog, which) -> deleteFiles(activity, adapter))
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
                return true;
            });
            popupMenu.show();
        }
    }

    /** Folders first by name; files by name, newest first or largest first, as sortId says. */
    public static void sortRows(ArrayList<Parcelable> rows, int sortId) {
        Collections.sort(rows, (a, b) -> {
            // Folders always come before files, and two folders compare by name ignoring case; for
            // example, file a against folder b returns 1, so the folder sorts first.
            if (a instanceof FolderItem || b instanceof FolderItem) {
                return !(a instanceof FolderItem) ? 1 : !(b instanceof FolderItem) ? -1
                        : ((FolderItem) a).name.compareToIgnoreCase(((FolderItem) b).name);
            }
            // Non-folder rows must be RecyclerViewFilesOtherFileData, or the cast throws.
            RecyclerViewFilesOtherFileData f1 = (RecyclerViewFilesOtherFileData) a;
            RecyclerViewFilesOtherFileData f2 = (RecyclerViewFilesOtherFileData) b;
            // Time and size compare f2 against f1, giving descending order: sizes 10 and 50 give a
            // positive result, so 50 comes first. Any other id sorts by name.
            return sortId == R.id.sortTime ? Long.compare(f2.lastModified, f1.lastModified)
                    : sortId == R.id.sortSize ? Long.compare(f2.size, f1.size)
                    : f1.name.compareToIgnoreCase(f2.name);
        });
    }

    public static ArrayList<File> selectedFiles(FileListAdapter adapter) {
        ArrayList<File> files = new ArrayList<>();
        for (Parcelable row : adapter.items) {
            // Every file row is taken and folders are skipped; here this runs only while
            // allSelected is set, so it is the whole selection.
            if (row instanceof RecyclerViewFilesOtherFileData) {
                files.add(new File(((RecyclerViewFilesOtherFileData) row).path));
            }
        }
        return files;
    }

    public static void shareFiles(FilesViewActivityView activity, ArrayList<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths.
            uris.add(FileProvider.getUriForFile(activity, "com.prilaria.office.docx.viewer.pdfreader.free.fileprovider", file));
        }
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
        share.setType("*/*");
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_file)));
    }

    /** Deletes the selected files, tells the other screens of each one, and drops their rows. */
    public static void deleteFiles(FilesViewActivityView activity, FileListAdapter adapter) {
        for (File file : selectedFiles(adapter)) {
            // Only successful deletes are broadcast, and setPackage keeps the intent within this
            // app.
            if (FileRenamer.deleteFile(file)) {
                Intent intent = new Intent("ACTION_UPDATE_DOCUMENT");
                intent.setPackage(activity.getPackageName());
                intent.putExtra("EXTRA_UPDATE_DATA", new UpdateDocument(0, BaseViewBindingActivity.getFileType(file), file.getPath(), "", null, 0));
                activity.sendBroadcast(intent);
            }
        }
        // Rows are pruned by checking the disk, so a file that failed to delete stays listed, and
        // folder rows always stay.
        adapter.items.removeIf(row -> row instanceof RecyclerViewFilesOtherFileData && !new File(((RecyclerViewFilesOtherFileData) row).path).exists());
        adapter.allSelected = false;
        adapter.notifyDataSetChanged();
        Toast.makeText(activity, R.string.popup_delete_file_success, Toast.LENGTH_SHORT).show();
    }
}
