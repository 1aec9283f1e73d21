package observers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.racing.sports.car.R;

/** Observers in one class; kind picks the case. */
public final class ProgressObserver implements Observer<Object> {

    public final int kind;
    public final Object target;

    public ProgressObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 8: {
                // Tryout apply result: an applied theme goes to the keyboard, a missing one to a message.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
                if (Boolean.TRUE.equals(value)) {
                    activity.checkPreviewAndShow();
                } else {
                    activity.getViewModel().events.setValue(R.string.tryout_apply_failed);
                }
                break;
            }
            default:
                break;
        }
    }
}
