package home;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import setup.SetupHelper;

/** Result of the keyboard setup screen that home opened: once the keyboard is set up, the try-out screen opens. */
public final class LauncherResultCallback implements ActivityResultCallback<ActivityResult> {

    public final HomeFragment fragment;

    public LauncherResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (!SetupHelper.needsSetup(fragment.requireActivity())) {
            fragment.openTryoutKeyboard();
        }
    }
}
