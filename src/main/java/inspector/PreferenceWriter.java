/*
 * Writes one boolean setting to the given preferences.
 */
package inspector;

import android.content.SharedPreferences;

/** Stores a setting of the app. */
public final class PreferenceWriter {
    private PreferenceWriter() {
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        // apply commits in memory at once and writes to disk in the background, without waiting.
        preferences.edit().putBoolean(key, value).apply();
    }
}
