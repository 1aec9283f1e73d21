package utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import com.bralerix.event.app.AppEventReporter;

public final class AppUtils {

    private AppUtils() {
    }

    /** Launches through an activity-result launcher; a missing activity is logged, not thrown. */
    public static void launchIntent(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("AppUtils", "no activity for " + intent, e);
        }
    }

    /** Event parameters common to the app's events. */
    public static AppEventReporter.Params createEventParams(Context context) {
        AppEventReporter.Params params = new AppEventReporter.Params();
        params.put("pkg", context.getPackageName());
        return params;
    }
}
