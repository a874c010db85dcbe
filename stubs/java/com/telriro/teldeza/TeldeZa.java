// Stand-in for the app maker's monetisation library (com.telriro.teldeza.TeldeZa: ads, billing,
// analytics, rate dialog, paywall, consent, support), which can't be had. Only the members the app
// calls, under the names it calls them. Premium answers unpaid until a test sets it, ads and the rate
// dialog show nothing, the paywall and consent screens do nothing, share app sends a real chooser,
// the terms and privacy pages open in the browser, support is written to by e-mail, and the
// library's preferences are real SharedPreferences.
package com.telriro.teldeza;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.telriro.teldeza.configuration.appconfig.TeldeZaConfiguration;

import ads.InterstitialCallback;
import ads.interstitial.FlagHolder;
import app.analytics.EventLogger;
import config.ConfigKeys;

public final class TeldeZa {
    private static TeldeZa instance;

    public final Application application;
    public final TeldeZaConfiguration configuration;
    /** Library preferences and purchase state. */
    public final Preferences e;
    /** Analytics. */
    public final Analytics n = new Analytics();
    /** Ads. */
    public final Ads E = new Ads();
    /** Share app. */
    public final ShareApp G = new ShareApp();
    /** Paywall. */
    public final Paywall I = new Paywall();
    /** Personalized-ads consent. */
    public final Consent p = new Consent();
    /** Consent manager; callers only check that it is there. */
    public final Object K = new Object();
    /** Happy-moment flag. */
    public final FlagHolder s = new FlagHolder();

    private TeldeZa(Application application, TeldeZaConfiguration configuration) {
        this.application = application;
        this.configuration = configuration;
        this.e = new Preferences(application.getSharedPreferences("teldeza", Context.MODE_PRIVATE));
    }

    public static final class Companion {
        /** Each call starts a fresh instance, so a new Application gets unpaid state again. */
        public static void initialize(Application application, TeldeZaConfiguration configuration) {
            instance = new TeldeZa(application, configuration);
        }

        public static TeldeZa getInstance() {
            if (instance == null) {
                throw new IllegalStateException("TeldeZa is not initialized");
            }
            return instance;
        }
    }

    public static TeldeZa getInstance() {
        return Companion.getInstance();
    }

    /** Called after the app opens a share chooser; the stand-in has nothing to do then. */
    public void g() {
    }

    /** Opens the configured privacy policy page in the browser. */
    public void showPrivacyPolicy(Activity activity) {
        openPage(activity, ConfigKeys.PRIVACY_URL);
    }

    /** Opens the configured terms and conditions page in the browser. */
    public void showTermsAndConditions(Activity activity) {
        openPage(activity, ConfigKeys.TERMS_URL);
    }

    private void openPage(Activity activity, ConfigKeys page) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(configuration.configMap.get(page.key))));
    }

    /** Writes to the configured support address by e-mail; premium users write to VIP support. */
    public void contactSupport(Activity activity) {
        String email = configuration.configMap.get((e.h() ? ConfigKeys.SUPPORT_VIP_EMAIL : ConfigKeys.SUPPORT_EMAIL).key);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** Rate-us dialog: shows nothing. */
    public static void l(TeldeZa teldeZa, FragmentManager fragmentManager, int mask) {
    }

    public static final class Preferences {
        private final SharedPreferences preferences;
        private boolean premium;

        Preferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /** Has an active purchase: unpaid unless a test sets it. */
        public boolean h() {
            return premium;
        }

        public void setPremium(boolean premium) {
            this.premium = premium;
        }

        public void m(String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }
    }

    public static final class Analytics {
        public final EventLogger a = new EventLogger();
    }

    public static final class Ads {
        public final Interstitials a = new Interstitials();
    }

    public static final class Interstitials {
        /** Shows no ad; the app goes on at once. */
        public void m(Activity activity, InterstitialCallback callback) {
        }
    }

    public static final class ShareApp {
        /** Sends the app's store link through the system chooser. */
        public void a(Activity activity) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                    + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    public static final class Paywall {
        /** Opens no paywall: nothing can be bought here. */
        public void b(Activity activity, String source) {
        }
    }

    public static final class Consent {
        /** No personalized-ads consent form is available. */
        public boolean c() {
            return false;
        }
    }
}
