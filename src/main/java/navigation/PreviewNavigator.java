package navigation;

import android.app.Activity;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

/** Opens the full keyboard preview: the tryout screen with the current keyboard. */
public final class PreviewNavigator {

    private PreviewNavigator() {
    }

    public static void open(Activity activity) {
        activity.startActivity(TryoutKeyboardActivity.Companion.buildIntent(activity, "diy", null));
    }
}
