package runnables;

import android.view.View;

/** Steps posted to a view's queue (run once it is laid out) in one class; kind picks the case. */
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
