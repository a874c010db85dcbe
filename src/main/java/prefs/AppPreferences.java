/*
 * A thin wrapper over the app's default SharedPreferences that stores counts as ints and lists as
 * Gson JSON strings. Writes use apply, so the store in memory changes at once and the disk write
 * happens in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.document.Document;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings and lists, all in the default SharedPreferences: "HORIZONTAL_SCROLL",
 * "RECENT_LIST_FILE" (documents as JSON), "USER_EXPERIENCE", "LAUNCH_COUNT", ...
 */
public final class AppPreferences {
    public final SharedPreferences preferences;

    private AppPreferences(Context context) {
        // Using the application context keeps no activity alive through this object.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** A view on the shared preferences, which Android itself keeps one of per file. */
    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    /** The recently opened documents, most recent first; null when none was saved. */
    public final List<Document> getRecentFiles() {
        String json = preferences.getString("RECENT_LIST_FILE", null);
        if (json == null) {
            return null;
        }
        // The TypeToken keeps the element type, so Gson builds Document objects instead of maps; a
        // stored empty JSON array gives an empty list, not null.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Document>>() {}.getType());
    }

    public final void saveList(String key, List<?> list) {
        // Overwrites any earlier value under key; reading it back needs the matching element type,
        // as getRecentFiles uses.
        preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }

    public final void setUserExperience(int count) {
        preferences.edit().putInt("USER_EXPERIENCE", count).apply();
    }

    public final void setLaunchCount(int count) {
        preferences.edit().putInt("LAUNCH_COUNT", count).apply();
    }
}
