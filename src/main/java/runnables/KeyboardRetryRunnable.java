package runnables;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.TryoutKeyboardActivityBinding;
import util.InputMethodUtils;
import util.ViewUtils;

/** Runnables in one class; kind picks the case. */
public final class KeyboardRetryRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public KeyboardRetryRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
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
                break;
            }
            default:
                break;
        }
    }
}
