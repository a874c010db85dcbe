/*
 * Static helpers that reach the premium helper singleton and record non-fatal exceptions in
 * Crashlytics with a note attached as a custom key.
 */
package app.util3;

import android.app.Activity;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telriro.teldeza.TeldeZa;

import java.util.Map;

import ads.InterstitialCallback;
import timber.log.Timber;

public final class PremiumReporter {
    public static void refreshPremiumState(){
        TeldeZa.Companion.getInstance().g();
    }

    public static void logNonFatal(Exception e, String note){
        // Map.of rejects null, so a null note throws NullPointerException before anything is
        // recorded.
        Map consumer = Map.of("note", note);
        if(consumer.isEmpty()) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        }
        CustomKeysAndValues.Builder builder = new CustomKeysAndValues.Builder();
        // forEach hands the single note entry to CrashKeyConsumer, which puts it into the builder
        // as a string key.
        consumer.forEach(new CrashKeyConsumer(builder));
        FirebaseCrashlytics.getInstance().recordException(e, builder.build());
    }

    public static void showInterstitialOnNextActivity(Activity activity) {
        final Object[] objectArr=new Object[]{
                activity.getClass().getSimpleName()
        };
        // The simple class name fills %s, so for a MainActivity the line reads
        // Activity=MainActivity.
        Timber.d("InterstitialAd: showInterstitialAdOnNextActivity(): Activity=%s (using showInterstitial)", objectArr);
        TeldeZa.Companion.getInstance().E.a.m(activity, new InterstitialCallback());
    }
}
