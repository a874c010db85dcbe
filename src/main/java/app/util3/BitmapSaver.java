/*
 * Writes a bitmap as a JPEG at quality 90 and returns a file path for it, or null when saving
 * fails. On Android 10 (Q) and later it inserts a MediaStore image record under Pictures/<app
 * name>, streams the JPEG into it, and turns the record's content URI into a path through
 * FileProviderUris. On older releases it writes to a file from FileHelper.createImageFile and
 * returns that file's path.
 */
package app.util3;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.files.FileProviderUris;

public final class BitmapSaver {

    public static final int DEFAULT_MODE = 0;

    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final String appName = context.getString(R.string.app_name);

            final ContentValues contentValues = new ContentValues();
            contentValues.put(
                    MediaStore.MediaColumns.DISPLAY_NAME, "IMG-" + System.currentTimeMillis());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + appName);

            final ContentResolver resolver = context.getContentResolver();
            OutputStream outputStream = null;
            Uri imageUri = null;

            try {
                imageUri =
                        resolver.insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                // insert returns null when the provider cannot create the record. Throwing here
                // sends that case to the catch below, so the caller gets null.
                if (imageUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                outputStream = resolver.openOutputStream(imageUri);
                if (outputStream == null) {
                    throw new IOException("Failed to get output stream.");
                }

                // compress returns false instead of throwing when encoding fails, so this check
                // turns that into the same cleanup path.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                    throw new IOException("Failed to save bitmap.");
                }
            } catch (IOException e) {
                // Removes the record created above so a failed write leaves no empty entry in the
                // gallery, and forgets it so the failure returns null.
                if (imageUri != null) {
                    resolver.delete(imageUri, null, null);
                    imageUri = null;
                }
            } finally {
                // The stream is closed whether the write succeeded or failed. A failure to close
                // is only logged and does not change the returned path.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException exi) {
                        exi.printStackTrace();
                    }
                }
            }

            if (imageUri == null) {
                return null;
            } else {
                return FileProviderUris.getPath(context, imageUri);
            }
        } else {
            try {
                final File file = FileHelper.createImageFile();

                // try-with-resources closes the stream before the path is returned, and an encode
                // or write failure returns null.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                        throw new IOException("Failed to save bitmap.");
                    }
                } catch (IOException e) {
                    return null;
                }
                return file.getPath();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
