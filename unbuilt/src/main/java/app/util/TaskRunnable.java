/*
 * Runs one of three actions chosen by type: a pending back-press task, k2_2.c on param, or o8_2.f
 * on param as a WebView for any other value.
 */
package app.util;

import android.webkit.WebView;

import com.applovin.impl.k2_2;
import com.applovin.impl.o8_2;

public final class TaskRunnable implements Runnable {

    public final int type;
    public final Object param;

    public TaskRunnable(Object param, int type) {
        this.type = type;
        this.param = param;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Runs the pending runnable once, then clears it.
                BackPressedManager.PendingTask task = (BackPressedManager.PendingTask) this.param;
                if (task.runnable != null) {
                    task.runnable.run();
                    // Cleared only after run returns, so a runnable that throws stays set and
                    // would run again on the next call.
                    task.runnable = null;
                }
                break;
            case 1:
                k2_2.c((com.applovin.impl.sdk.k_2) this.param);
                break;
            default:
                o8_2.f((WebView) this.param);
                break;
        }
    }
}
