/*
 * Walks a list of files once and maps each to a Parcelable row: folders become FolderItem with a
 * child count, and anything else becomes a file row with size and modified time. The result is a
 * new list the caller owns, and an empty input gives an empty list.
 */
package app.util;

import android.os.Parcelable;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.files.RecyclerViewFilesOtherFileData;

import fileitems.FolderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Turns a folder's entries into the storage browser's rows, in the same order. */
public final class FileListConverter {

    private FileListConverter() {
    }

    public static ArrayList<Parcelable> toParcelableList(List<File> files) {
        ArrayList<Parcelable> items = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) {
                // File.list returns null when the folder cannot be read, so such a folder shows 0
                // entries instead of failing; a folder with 3 entries shows 3, hidden ones
                // included.
                String[] children = file.list();
                items.add(new FolderItem(file.getName(), file.getPath(), children == null ? 0 : children.length, file.isHidden()));
            } else {
                // length and lastModified give 0 for a file that has vanished since listing, so
                // such a row shows zero size and time instead of throwing.
                items.add(new RecyclerViewFilesOtherFileData(file.getName(), file.getPath(), file.length(), false, file.lastModified()));
            }
        }
        return items;
    }
}
