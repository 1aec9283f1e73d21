package observers;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import customtheme.CustomTheme;

/** Observers of a screen's loaded data in one class; kind picks the screen. */
public final class DataObserver implements Observer<Object> {

    public final int kind;
    public final Object target;

    public DataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 1:
                // DIY save screen: the reloaded theme is shown in the preview.
                ((DiyThemeSaveActivity) target).getMPreviewHolder().render((CustomTheme) obj);
                break;
            default:
                break;
        }
    }
}
