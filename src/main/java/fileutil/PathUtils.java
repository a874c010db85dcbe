/*
 * Picks the storage browser's root folder: either one of the storage roots that FileRenamer lists,
 * or the primary external storage.
 */
package fileutil;

import android.content.Context;
import android.os.Environment;

import app.util3.FileRenamer;

/** The root folder of the storage browser. */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * type 0 is the internal storage, 1 the SD card (the second storage root); without an SD card,
     * or for any other type, the internal storage.
     */
    public static String getRootPath(Context context, int type) {
        String[] roots = FileRenamer.getStoragePaths(context);
        // Type 0 never indexes the array, so it always reaches the fallback. With a single root,
        // type 1 is out of range and falls back as well.
        if (type > 0 && type < roots.length) {
            return roots[type];
        }
        return Environment.getExternalStorageDirectory().getPath();
    }
}
