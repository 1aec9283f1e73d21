package actions;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.ikeyboard.theme.racing.sports.car.R;

/** Observers of a screen's one-shot actions in one class; kind picks the screen. */
public final class ActionObserver implements Observer<Object> {

    public final int kind;
    public final Object target;

    public ActionObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 2:
                // DIY save screen: once the theme is applied, say so and leave.
                if (Boolean.TRUE.equals(obj)) {
                    DiyThemeSaveActivity activity = (DiyThemeSaveActivity) target;
                    activity.showToast(R.string.diy_theme_applied);
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
