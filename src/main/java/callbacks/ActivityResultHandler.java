package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import setup.SetupHelper;
import theme.ThemeConfig;

/** Activity results in one class; kind picks the case. */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {

    public final int kind;
    public final Object target;

    public ActivityResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 1: {
                // Tryout: once setup is done, applies the theme if it isn't yet, else shows the keyboard.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
                if (SetupHelper.needsSetup(activity)) {
                    return;
                }
                if (activity.packageName.length() != 0
                        && !ThemeConfig.Holder.INSTANCE.isThemeApplied(activity.packageName)) {
                    activity.refreshInstallState();
                } else {
                    activity.checkPreviewAndShow();
                }
                break;
            }
            default:
                break;
        }
    }
}
