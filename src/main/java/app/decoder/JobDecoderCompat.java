package app.decoder;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;

public final class JobDecoderCompat {
    public final static void useHardwareAllocator(ImageDecoder decoder) {
        // 3 is ImageDecoder.ALLOCATOR_HARDWARE, so the result is a HARDWARE bitmap.
        decoder.setAllocator(3);
    }

    public final static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
