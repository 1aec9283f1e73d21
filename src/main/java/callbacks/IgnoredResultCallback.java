package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Activity-result callbacks that capture nothing in one class; kind picks the case. */
public final class IgnoredResultCallback implements ActivityResultCallback<ActivityResult> {

    // The settings menu's keyboard-setup result.
    public static final IgnoredResultCallback SETUP_RESULT = new IgnoredResultCallback(0);

    public final int kind;

    public IgnoredResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 0:
                // Nothing to do: the menu checks setup again on its next click.
                break;
            default:
                break;
        }
    }
}
