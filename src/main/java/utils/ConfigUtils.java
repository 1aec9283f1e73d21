package utils;

import android.content.Context;

/** Feature flags, kept in the app's "config" preferences. */
public final class ConfigUtils {
    public static final String PREFS = "config";

    private ConfigUtils() {
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
