package states;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Observers of a screen's errors in one class; kind picks the screen. */
public final class ErrorObserver implements Observer<Object> {

    public final int kind;
    public final Object target;

    public ErrorObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 3:
                // DIY save screen: the error message (string resource); the unlock views are set right again.
                if (obj != null) {
                    DiyThemeSaveActivity activity = (DiyThemeSaveActivity) target;
                    activity.showToast((Integer) obj);
                    activity.refreshAdUnlockState();
                }
                break;
            default:
                break;
        }
    }
}
