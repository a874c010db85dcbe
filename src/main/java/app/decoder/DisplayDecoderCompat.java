package app.decoder;

import android.graphics.ImageDecoder;
import android.view.WindowManager;

public final class DisplayDecoderCompat {
    public final static void useSoftwareAllocator(ImageDecoder decoder) {
        // 1 is ImageDecoder.ALLOCATOR_SOFTWARE, which gives a bitmap whose pixels can be read and
        // changed.
        decoder.setAllocator(1);
    }

    public final static void setCutoutModeAlways(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
