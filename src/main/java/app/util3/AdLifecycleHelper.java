/*
 * Gives screens one call to make when paused or closing; release currently does nothing with the
 * activity it is given, so calling it any number of times has no effect.
 */
package app.util3;

import android.app.Activity;

/**
 * Lets go of the banner ad of a screen that is paused or closing. The maker's ad library is a
 * stand-in here (stubs/) whose banner holds no ad, so there is nothing to let go of.
 */
public final class AdLifecycleHelper {

    private AdLifecycleHelper() {
    }

    public static void release(Activity activity) {
    }
}
