package keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the root view's visible frame and tells its listeners when the soft keyboard comes up
 * (it covers more than a quarter of the screen) or goes away. It registers itself on creation.
 */
public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Listener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public final View rootView;
    public final int screenHeight;
    public final List<Listener> listeners = new ArrayList<>();
    public boolean keyboardShown;

    public KeyboardHeightWatcher(View rootView, int screenHeight) {
        this.rootView = rootView;
        this.screenHeight = screenHeight;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        boolean shown = screenHeight - frame.bottom > screenHeight / 4;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        for (Listener listener : new ArrayList<>(listeners)) {
            if (shown) {
                listener.onKeyboardShown();
            } else {
                listener.onKeyboardHidden();
            }
        }
    }
}
