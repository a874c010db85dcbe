// Stand-in for the maker's library splash screen (see com.telriro.teldeza.TeldeZa), the app's
// launcher: opens the intro activity (action com.teldeza.INTRO_ACTIVITY) until the library
// preference "intro_complete" is set, then the main activity (com.teldeza.MAIN_ACTIVITY), and
// finishes. No ads or offers are shown on the way.
package com.telriro.teldeza.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telriro.teldeza.TeldeZa;
import com.telriro.teldeza.configuration.appconfig.TeldeZaConfiguration;

public final class PHSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TeldeZa teldeZa = TeldeZa.getInstance();
        TeldeZaConfiguration configuration = teldeZa.configuration;
        Class<? extends Activity> next = configuration.introActivityClass != null
                && !teldeZa.e.getBoolean("intro_complete", false)
                ? configuration.introActivityClass : configuration.mainActivityClass;
        startActivity(new Intent(this, next));
        finish();
    }
}
