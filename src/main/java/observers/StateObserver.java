package observers;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import diy.ActionType;

/** Observers of a screen's action type in one class; kind picks the screen. */
public final class StateObserver implements Observer<Object> {

    public final int kind;
    public final Object target;

    public StateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 1:
                // DIY save screen: while locked, the unlock views follow the rewarded ad (loading or not).
                if (obj == ActionType.PURCHASE) {
                    ((DiyThemeSaveActivity) target).refreshAdUnlockState();
                }
                break;
            default:
                break;
        }
    }
}
