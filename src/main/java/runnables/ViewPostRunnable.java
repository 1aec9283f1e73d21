package runnables;

import android.view.View;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.TryoutKeyboardActivityBinding;
import util.InputMethodUtils;
import util.ViewUtils;

/** Steps posted to a view's queue in one class; kind picks the case. */
public final class ViewPostRunnable implements Runnable {

    public final Object target;
    public final Object arg;
    public final int kind;

    public ViewPostRunnable(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                // Tryout: tries the soft keyboard once more; if it still can't show, the preview
                // frame comes back.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
                TryoutKeyboardActivityBinding binding = (TryoutKeyboardActivityBinding) activity.getBinding();
                if (!InputMethodUtils.showKeyboard(activity, binding.etKeyboardTry)) {
                    ViewUtils.visible(binding.flPreview);
                }
                return;
            }
            case 9: {
                // WallpaperSetAsFragment: its panel slides up from below, now that its height is known.
                View root = (View) this.arg;
                root.setTranslationY(root.getHeight());
                root.animate().translationY(0f);
                return;
            }
            default:
                break;
        }
    }
}
