/*
 * Runs one of two two-argument actions chosen by type. 0 delivers a String result to a TaskHost,
 * and any other value calls ImageViewUtils.f with a Uri and an ImageView.
 */
package app.wrapper;

import android.net.Uri;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;

public final class SwitchRunnableArgs implements Runnable {
    public final int type;

    public final Object first;

    public final Object second;

    /**
     * Argument order matters, because each branch casts first and second to different types.
     */
    public SwitchRunnableArgs(final int type, Object first, Object second) {
        this.type = type;

        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (type == 0) {
            TaskHost.deliverResult((TaskHost) first, (String) second);
        } else {
            ImageViewUtils.f((Uri) first, (ImageView) second);
        }
    }
}
