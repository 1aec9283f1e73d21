package info;

import android.provider.Settings;

import com.bralerix.plugin.manager.App;

/** Identity of this install and build, for support reports. */
public final class AppInfo {

    public static final String channel = "google_play";
    // No analytics SDK key ships with this build.
    public static final String appKey = "";

    private AppInfo() {
    }

    public static String getDeviceUid() {
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
