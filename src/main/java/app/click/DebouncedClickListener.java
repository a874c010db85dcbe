/*
 * Base click listener that drops rapid repeat clicks and passes the others to onSingleClick, which
 * subclasses implement.
 */
package app.click;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;

    public abstract void onSingleClick();

    // Clicks within one second of the previous click are ignored.
    @Override
    public final void onClick(View v) {
        final long currentTime = SystemClock.uptimeMillis();
        final long elapsedTime = currentTime - lastClickTime;
        // The time is saved even for dropped clicks, so taps arriving every half second keep every
        // tap after the first ignored.
        lastClickTime = currentTime;
        if (elapsedTime <=  1000) return;
        onSingleClick();
    }
}
