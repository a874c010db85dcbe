/*
 * Static helpers that switch an ImageDecoder to hardware bitmaps and mark a job as important while
 * the app is in the foreground.
 */
package app.decoder;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;

public final class JobDecoderCompat {
    public final static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public final static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
