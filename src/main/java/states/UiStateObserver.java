package states;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Observers of a screen's view state in one class; kind picks the screen. */
public final class UiStateObserver implements Observer<Object> {

    public final int kind;
    public final Object target;

    public UiStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 2:
                // DIY save screen: whether the preview is shown.
                ((DiyThemeSaveActivity) target).getBinding().themePreviewLayout
                        .setVisibility(Boolean.FALSE.equals(obj) ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
