/*
 * Runs one of three actions picked by type on a single target. 0 runs a TaskHost task, 1 focuses a
 * View and posts a w8_2 to it, and any other value passes the target to if_.a.
 */
package app.wrapper;

import android.view.View;

import com.applovin.impl.w8_2;

import adevents.AdEventTarget;

import yads.if_;

public final class SwitchRunnable implements Runnable {
    public final int type;

    public final Object target;

    public SwitchRunnable(Object target, final int type) {
        this.type = type;

        this.target = target;
    }

    @Override
    public void run() {
        if (type == 0) {
            TaskHost.runTask((TaskHost) target);
        } else if (type == 1) {
            View view = (View) target;

            // Focus is requested at once; the posted runnable runs later from the view's message
            // queue.
            view.requestFocus();
            view.post(new w8_2(view, 1));
        } else {
            if_.a((AdEventTarget) target);
        }
    }
}
