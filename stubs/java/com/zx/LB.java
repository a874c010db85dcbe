// Stand-in for an outside hook that home calls on start (com.zx.LB, code not in the project): does
// nothing.
package com.zx;

import android.app.Activity;

public final class LB {
    public static void ll(Activity activity) {
    }
}
