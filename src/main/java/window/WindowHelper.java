package window;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** A light status bar with dark icons, shared by the app's screens. */
public final class WindowHelper {

    private WindowHelper() {
    }

    public static void apply(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
