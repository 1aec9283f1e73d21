package notify;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Observers of the DIY settings a preview shows in one class; kind picks the screen. Kind 1 takes the first delivery, 0 a change. */
public final class DiyNotifyObserver implements Observer<Object> {

    public final int kind;
    public final Object target;

    public DiyNotifyObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
            case 1:
                // DIY save screen: the chosen key text colour.
                ((DiyThemeSaveActivity) target).getMPreviewHolder().setKeyTextColor((Integer) obj);
                break;
            default:
                break;
        }
    }
}
