/*
 * Picks one of two jobs by type: 0 passes param2 to addObserverForBackInvoker on the
 * BackPressedManager in param; any other value runs the ImageDownload's a and completes the
 * TaskCompletionSource in param2 with its outcome.
 */
package app.util;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.ImageDownload;

public final class ImageTaskRunnable implements Runnable {

    public final int type;
    public final Object param;
    public final Object param2;

    public ImageTaskRunnable(int type, Object param, Object param2) {
        this.type = type;
        this.param = param;
        this.param2 = param2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((BackPressedManager) this.param).addObserverForBackInvoker((BackPressedDispatcher) this.param2);
                return;
            default:
                ImageDownload imageDownload = (ImageDownload) this.param;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.param2;
                try {
                    taskCompletionSource.setResult(imageDownload.a());
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
        }
    }
}
