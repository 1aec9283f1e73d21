package appstate;

import android.content.Context;

import com.bralerix.plugin.manager.App;

/** Whether a screen of the app is in the foreground; each return to the foreground counts as an app open. */
public final class AppState {
    private static boolean inForeground;

    private AppState() {
    }

    public static void setInForeground(boolean foreground) {
        if (foreground && !inForeground) {
            Context context = App.getContext();
            context.getSharedPreferences("app_state", Context.MODE_PRIVATE).edit()
                    .putInt("open_count", getOpenCount(context) + 1).apply();
        }
        inForeground = foreground;
    }

    public static int getOpenCount(Context context) {
        return context.getSharedPreferences("app_state", Context.MODE_PRIVATE).getInt("open_count", 0);
    }
}
