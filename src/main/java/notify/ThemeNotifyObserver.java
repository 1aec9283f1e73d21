package notify;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import customtheme.CustomTheme;

/** Observers of the theme a preview shows in one class; kind picks the screen. Kind 1 takes the first delivery, 0 a change. */
public final class ThemeNotifyObserver implements Observer<Object> {

    public final int kind;
    public final Object target;

    public ThemeNotifyObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
            case 1:
                // DIY save screen: the theme is drawn in the preview.
                ((DiyThemeSaveActivity) target).getMPreviewHolder().render((CustomTheme) obj);
                break;
            default:
                break;
        }
    }
}
