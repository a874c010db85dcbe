// Stand-in for the maker's library analytics (see com.telriro.teldeza.TeldeZa): events go to the
// log only, nothing is sent.
package app.analytics;

import android.util.Log;

import java.util.Map;

public final class EventLogger {
    public static void logEvent(EventLogger analytics, String event, Map<String, ?> params, int mask) {
        Log.i("EventLogger", event + " " + params);
    }
}
