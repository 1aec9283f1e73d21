/*
 * Builds a five-line plain-text summary from Build fields, the app's display metrics and the
 * default locale, for example "Screen = 1080x2340 440dpi". The lines are separated by newlines,
 * with none after the last.
 */
package util;

import android.os.Build;
import android.util.DisplayMetrics;

import com.bralerix.plugin.manager.App;

import java.util.Locale;

/** A few lines describing this device, for support reports. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getSummary() {
        DisplayMetrics dm = App.getContext().getResources().getDisplayMetrics();
        return "Model = " + Build.MODEL + "\n"
                + "Manufacturer = " + Build.MANUFACTURER + "\n"
                + "Android = " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "Screen = " + dm.widthPixels + "x" + dm.heightPixels + " " + dm.densityDpi + "dpi\n"
                + "Locale = " + Locale.getDefault();
    }
}
