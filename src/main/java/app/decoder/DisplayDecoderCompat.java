/*
 * Static one-call helpers: one makes an ImageDecoder allocate software bitmaps, the other lets a
 * window's layout extend into the display cutout area.
 */
package app.decoder;

import android.graphics.ImageDecoder;
import android.view.WindowManager;

public final class DisplayDecoderCompat {
    public final static void useSoftwareAllocator(ImageDecoder decoder) {
        // A software bitmap's pixels can be read and changed.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public final static void setCutoutModeAlways(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
