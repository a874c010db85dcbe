package app.decoder;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;

public final class NetworkDecoderCompat {
    public final static void useLowRamMemoryPolicy(ImageDecoder decoder) {
        // Lets the decoder save memory by picking a smaller config such as RGB_565.
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public final static void setRequiredNetworkRequest(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
