// Stand-in for the maker's library warm-start splash (see com.telriro.teldeza.TeldeZa): the
// default that the app hands to the library; the stand-in never starts it.
package com.telriro.teldeza.ui.splash;

import android.app.Activity;

public final class WarmSplashActivity extends Activity {
}
