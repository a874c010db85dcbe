/*
 * Receives the bitmap decoded by a background load, which may be null.
 */
package app.task2;

import android.graphics.Bitmap;

public interface BitmapCallback {
    public void onBitmapLoaded(Bitmap bitmap);
}
