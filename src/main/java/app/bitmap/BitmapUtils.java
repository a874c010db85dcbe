/*
 * Reads a drawable's pixel size, preferring the backing bitmap's dimensions over the drawable's
 * intrinsic ones, and exposes bitmap configs grouped as software or hardware.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapUtils {
    public static final Bitmap.Config[] SOFTWARE_CONFIGS = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};
    public static final Bitmap.Config HARDWARE_CONFIG = Bitmap.Config.HARDWARE;

    // Uses the backing bitmap's size when there is one, else the drawable's intrinsic size.
    public final static int getDrawableHeight(Drawable drawable) {
        Integer maybeInteger = null;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                maybeInteger = bitmap.getHeight();
            }
        }
        // The fallback covers non-bitmap drawables and a BitmapDrawable with no bitmap; intrinsic
        // height is -1 when the drawable has none.
        return maybeInteger == null ? drawable.getIntrinsicHeight() : maybeInteger;
    }

    /**
     * Same lookup as getDrawableHeight, applied to width.
     */
    public final static int getDrawableWidth(Drawable drawable) {
        Integer maybeInteger = null;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                maybeInteger = bitmap.getWidth();
            }
        }
        return maybeInteger == null ? drawable.getIntrinsicWidth() : maybeInteger;
    }
}
