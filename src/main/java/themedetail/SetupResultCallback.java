package themedetail;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import setup.SetupHelper;

/** Back from the keyboard setup screen: once the keyboard is set up, the tryout opens. */
public final class SetupResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ThemeDetailActivity activity;

    public SetupResultCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (!SetupHelper.needsSetup(activity)) {
            activity.openTryoutKeyboard();
        }
    }
}
