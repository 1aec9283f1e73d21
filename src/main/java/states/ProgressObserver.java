package states;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Observers of a screen's progress flag in one class; kind picks the screen. */
public final class ProgressObserver implements Observer<Object> {

    public final int kind;
    public final Object target;

    public ProgressObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 2:
                // DIY save screen: the loading indicator shows while work is in progress.
                ((DiyThemeSaveActivity) target).getBinding().loadingIV
                        .setVisibility(Boolean.TRUE.equals(obj) ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }
}
