/*
 * Decodes the image behind a content URI on a background thread and hands the resulting bitmap to
 * a callback on the UI thread. doInBackground opens the URI read-only through the context's
 * content resolver and decodes from its file descriptor. onPostExecute then forwards the result,
 * which is null when the URI is null or opening fails.
 */
package app.task2;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;

@SuppressLint("StaticFieldLeak")
public final class BitmapLoadTask extends AsyncTask {
    public final Uri uri;
    public final Context context;
    public final BitmapCallback callback;

    public BitmapLoadTask(Uri uri, Context context, BitmapCallback callback) {
        this.uri = uri;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        super.onPostExecute(bitmap);
        BitmapCallback callback = this.callback;
        if (this.callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // With no URI it returns null without touching the resolver; an IOException while opening
        // also yields null.
        Uri uri = this.uri;
        if (uri == null) {
            return null;
        } else {
            try {
                ContentResolver contentResolver = this.context.getContentResolver();
                ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                // Closed after decoding, since the decoded bitmap does not depend on the open
                // descriptor.
                parcelFileDescriptor.close();
                return bitmap;
            } catch (IOException e) {
                return null;
            }
        }
    }
}
