package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import setup.SetupHelper;

/** Activity results of several screens in one class; kind picks the screen. */
public final class ResultHandler implements ActivityResultCallback<ActivityResult> {

    public final int kind;
    public final Object target;

    public ResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 1: {
                // DIY save screen, back from keyboard setup: once setup is done, the apply goes through.
                DiyThemeSaveActivity activity = (DiyThemeSaveActivity) target;
                if (!SetupHelper.isSetupRequired(activity)) {
                    activity.onClick(activity.getBinding().tvDiyThemeSaveApply);
                }
                break;
            }
            default:
                break;
        }
    }
}
