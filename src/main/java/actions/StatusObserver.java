package actions;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Observers of a screen's status messages in one class; kind picks the screen. */
public final class StatusObserver implements Observer<Object> {

    public final int kind;
    public final Object target;

    public StatusObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 2:
                // DIY save screen: a status message (string resource).
                if (obj != null) {
                    ((DiyThemeSaveActivity) target).showToast((Integer) obj);
                }
                break;
            default:
                break;
        }
    }
}
