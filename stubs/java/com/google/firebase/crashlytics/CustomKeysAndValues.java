// Stand-in for Firebase Crashlytics' custom keys (see FirebaseCrashlytics): the keys and values
// attached to a report.
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public final class CustomKeysAndValues {
    final Map<String, String> keysAndValues;

    CustomKeysAndValues(Builder builder) {
        keysAndValues = new HashMap<>(builder.keysAndValues);
    }

    public static final class Builder {
        private final Map<String, String> keysAndValues = new HashMap<>();

        /**
         * Only string values; the Crashlytics builder also has putBoolean, putDouble, putFloat,
         * putInt and putLong.
         */
        public Builder putString(String key, String value) {
            keysAndValues.put(key, value);
            return this;
        }

        public CustomKeysAndValues build() {
            return new CustomKeysAndValues(this);
        }
    }
}
