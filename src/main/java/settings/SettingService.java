/*
 * Reads and writes the keyboard's sound settings in the private "keyboard_settings" preferences
 * file.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The keyboard's sound settings, kept in shared preferences. */
public class SettingService {
    public static final String PREFS = "keyboard_settings";
    public static final String KEY_SOUND_ENABLED = "sound_enabled";
    public static final String KEY_VOLUME = "sound_volume";

    private final SharedPreferences prefs;

    public SettingService(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The key-click volume, 0 to 100. */
    public int getVolume() {
        // Returns 50 when no volume has been stored; this class does not clamp stored values.
        return prefs.getInt(KEY_VOLUME, 50);
    }

    public void setSoundEnabled(boolean enabled) {
        // apply updates memory at once and writes to disk asynchronously.
        prefs.edit().putBoolean(KEY_SOUND_ENABLED, enabled).apply();
    }
}
