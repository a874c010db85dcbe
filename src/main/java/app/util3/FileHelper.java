/*
 * Static helpers around the app's output folder. createImageFile and getOutputFile both go through
 * EXTERNAL_APP_PATH, which must be set before either is called. deleteFile and getUriForFile take
 * paths or files from anywhere and do nothing or return null when given nothing usable.
 */
package app.util3;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** The app's own folders (set at start by BaseApplication) and the files written into them. */
public final class FileHelper {
    /**
     * Null until assigned at start; new File(null) throws NullPointerException, so getOutputFile
     * fails if it runs first.
     */
    public static String EXTERNAL_APP_PATH;
    public static String CACHE_APP_PATH;

    private FileHelper() {
    }

    /** A new, not yet written image file in the app's folder. */
    public static File createImageFile() {
        // The name comes from the current millisecond, for example IMG-1700000000000.jpg, so two
        // calls in the same millisecond return the same path.
        return getOutputFile("IMG-" + System.currentTimeMillis() + ".jpg");
    }

    /** name inside the app's folder, which is made when missing. */
    public static File getOutputFile(String name) {
        File dir = new File(EXTERNAL_APP_PATH);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; the File is returned either way, and a failure
            // only shows when something writes to it.
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            // A missing file and a failed delete look the same to the caller: nothing is returned.
            file.delete();
        }
    }

    /** A file Uri for an existing file, null otherwise. */
    public static Uri getUriForFile(Context context, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        // Gives a file: scheme Uri built from the path.
        return Uri.fromFile(file);
    }
}
