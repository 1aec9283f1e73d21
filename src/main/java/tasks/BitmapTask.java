/*
 * Sets a bitmap as the device wallpaper off the main thread, then reports back to the
 * WallpaperSetAsFragment that started it. run does work only for kind 1, and any other kind
 * returns without effect. After the wallpaper call, it posts to the main looper, where the
 * fragment's progress bar, buttons and listener are updated.
 */
package tasks;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.bralerix.plugin.manager.App;

import app.preview.WallpaperSetAsFragment;

import databinding.WallpaperSetAsFragmentBinding;

import java.io.IOException;

/** Background work on a bitmap in one class; kind picks the case. */
public final class BitmapTask implements Runnable {

    public final Object target;
    public final Bitmap bitmap;
    public final Integer which;
    public final int kind;

    public BitmapTask(Object target, Bitmap bitmap, Integer which, int kind) {
        this.target = target;
        this.bitmap = bitmap;
        this.which = which;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                WallpaperSetAsFragment fragment = (WallpaperSetAsFragment) this.target;
                // which: 1 = home screen (FLAG_SYSTEM), 2 = lock screen (FLAG_LOCK), null = both.
                boolean set = false;
                try {
                    WallpaperManager manager = WallpaperManager.getInstance(App.getContext());
                    // A null choice uses the one-argument setBitmap, which covers both screens.
                    // Otherwise the flag goes to the four-argument overload, with no crop rect and
                    // backup allowed.
                    if (which == null) {
                        manager.setBitmap(bitmap);
                    } else {
                        manager.setBitmap(bitmap, null, true, which);
                    }
                    set = true;
                } catch (IOException e) {
                    Log.w("BitmapTask", "wallpaper not set", e);
                }
                // The outcome is copied into an effectively final local so the lambda can capture
                // it.
                boolean done = set;
                // Back on the main thread: the progress goes, then the host hears of it; a failure
                // brings the choices back.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The fragment may have been removed while the wallpaper was being set; in
                    // that case nothing on its binding is touched.
                    if (!fragment.isAdded()) {
                        return;
                    }
                    ((WallpaperSetAsFragmentBinding) fragment.binding).progressBar.setVisibility(View.GONE);
                    if (!done) {
                        for (View view : fragment.buttons) {
                            view.setVisibility(View.VISIBLE);
                        }
                    } else if (fragment.listener != null) {
                        fragment.listener.onSetAs(which);
                    }
                });
                return;
            }
            default:
                break;
        }
    }
}
