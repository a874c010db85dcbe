// Stand-in for the maker's library settings action behind the personalized-ads row (see
// com.telriro.teldeza.TeldeZa): there is no consent form here, so it opens nothing.
package com.telriro.teldeza.ui.settings;

import android.app.Activity;

public final class c_2 {
    public static void a(Activity activity) {
    }
}
