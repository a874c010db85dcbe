/*
 * Resolves a file Uri directly and a content Uri through a MediaStore DATA query, returning null
 * for any other scheme or failure.
 */
package app.files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** Turns a file or MediaStore Uri back into the path of the file behind it. */
public final class FileProviderUris {

    private FileProviderUris() {
    }

    /** The file's path, or null when the Uri names no file on the device. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            // A file Uri already carries its path.
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        // The cursor is closed by try-with-resources; a provider that lacks the DATA column or
        // fails leads to null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the column is absent.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }
}
