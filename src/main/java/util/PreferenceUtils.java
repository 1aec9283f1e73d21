/*
 * Static wrappers over the default SharedPreferences of App.getContext(). Getters return the
 * stored value or the given default when the key is absent. Setters write through apply(), which
 * updates the in-memory values at once and writes to disk in the background.
 */
package util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bralerix.plugin.manager.App;

/** Reads and writes the app's default shared preferences. */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        // Looked up again on each call rather than held in a field, so the helpers work before and
        // after any one context.
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
