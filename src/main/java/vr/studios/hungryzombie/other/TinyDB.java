/*
 * Stores strings in the app's default shared preferences; a missing key reads as an empty string.
 */
package vr.studios.hungryzombie.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but reads through the same preferences see the
        // value at once.
        preferences.edit().putString(key, value).apply();
    }
}
