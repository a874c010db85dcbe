// Stand-in for the maker's library configuration (see com.telriro.teldeza.TeldeZa): keeps the main
// and intro activities that the splash stand-in routes to, and the app's configuration map (support
// e-mails, terms and privacy pages); the library's other settings have no use here.
package com.telriro.teldeza.configuration.appconfig;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

import rate.RateBarColors;

public final class TeldeZaConfiguration {
    public final Class<? extends Activity> mainActivityClass;
    public final Class<? extends Activity> introActivityClass;
    public final Map<String, String> configMap;

    public TeldeZaConfiguration(Class<? extends Activity> mainActivityClass,
                                Class<? extends Activity> introActivityClass,
                                Class<? extends Activity> warmSplashActivityClass, Object unused,
                                int[] activeRelaunchActivities, int[] passiveRelaunchActivities,
                                int[] oneTimeRelaunchActivities, boolean flag1, boolean flag2,
                                RateBarColors rateBarColors, Bundle adProviderConfig,
                                Map<String, String> configMap, Object unused2) {
        this.mainActivityClass = mainActivityClass;
        this.introActivityClass = introActivityClass;
        this.configMap = configMap;
    }
}
