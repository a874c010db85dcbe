/*
 * Wraps one shared AtomicBoolean, false at start, for callers to flip.
 */
package ads.interstitial;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagHolder {
    public final AtomicBoolean flag = new AtomicBoolean(false);
}
