// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), a crash-reporting
// service that can't be reached here: non-fatal reports go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /**
     * Always returns the one instance, while the real getInstance fails when Firebase has not been
     * initialized.
     */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "non-fatal", throwable);
    }

    public void recordException(Throwable throwable, CustomKeysAndValues keysAndValues) {
        Log.w("FirebaseCrashlytics", "non-fatal " + keysAndValues.keysAndValues, throwable);
    }
}
