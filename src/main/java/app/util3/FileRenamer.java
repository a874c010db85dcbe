/*
 * Static file operations used by the document screens: listing the storage roots to scan, renaming
 * a document while keeping its extension, and deleting it. None of them throws on a missing file;
 * they report through return values or by whether the returned file exists.
 */
package app.util3;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

/** The storage roots to scan, and renaming and deleting a document on disk. */
public final class FileRenamer {

    private FileRenamer() {
    }

    /** Root folder of each mounted storage volume: internal first, then SD cards. */
    public static String[] getStoragePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        // getExternalFilesDirs has a null entry for a volume that is not available, which is
        // skipped.
        for (File dir : ContextCompat.getExternalFilesDirs(context, null)) {
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            // Cuts the app's own folder off the path, for example
            // /storage/emulated/0/Android/data/pkg/files becomes /storage/emulated/0.
            int end = path.indexOf("/Android/data");
            // end > 0 keeps the whole path when the marker is missing (-1), so an unusual path is
            // scanned as given instead of being cut.
            paths.add(end > 0 ? path.substring(0, end) : path);
        }
        return paths.toArray(new String[0]);
    }

    /**
     * Renames file to name in the same folder; the old extension is kept, as names are shown and
     * typed without it. Returns the file under its new name, which callers check exists to tell
     * whether the rename happened. A file that already has the new name is left alone: nothing is
     * renamed, and the file returned (the new name inside the old file) does not exist.
     */
    public static File rename(File file, String name) {
        String oldName = file.getName();
        int dot = oldName.lastIndexOf('.');
        // For report.docx and name final the target is final.docx; with no dot, or a leading dot
        // as in .notes, the name is used as typed.
        File renamed = new File(file.getParentFile(), dot > 0 ? name + oldName.substring(dot) : name);
        if (renamed.exists()) {
            return new File(file, renamed.getName());
        }
        // The boolean from renameTo is not read here, so a failed rename returns a file that does
        // not exist.
        file.renameTo(renamed);
        return renamed;
    }

    public static boolean deleteFile(File file) {
        // False both for a missing file and for a delete that fails; the exists check keeps delete
        // from being called on nothing.
        return file.exists() && file.delete();
    }
}
