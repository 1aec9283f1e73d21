package config;

import android.content.res.Resources;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.racing.sports.car.R;

/** The keyboard settings (preference keys and titles), loaded once from the app's resources. */
public final class SettingsLoader {

    public static String[] keys;
    public static String[] titles;

    private SettingsLoader() {
    }

    /** Loads the settings on the first call; false while there is no app to load them from. */
    public static boolean isLoaded() {
        if (keys == null && App.getInstance() != null) {
            Resources res = App.getContext().getResources();
            titles = res.getStringArray(R.array.keyboard_setting_titles);
            keys = res.getStringArray(R.array.keyboard_setting_keys);
        }
        return keys != null;
    }
}
