/*
 * Shows a theme's keyboard background and, between startPreview and stopPreview, flashes sample
 * letters in a popup. set records the package and loads that package's background drawable,
 * falling back to this app's own. The typing runnable reposts itself on the view's handler until
 * it is removed. pause and resume stop and restart that loop, and detaching from the window
 * cancels it.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.racing.sports.car.R;

/**
 * A keyboard drawn in a theme's skin: the theme package's keyboard_background drawable behind the keys,
 * and while previewing, a key popup that types a sample word.
 */
public class KeyboardPreviewView extends FrameLayout {

    private static final String SAMPLE = "HELLO";
    private static final long TYPE_DELAY_MS = 600;

    private String packageName;
    private int typed;

    private final Runnable typing = new Runnable() {
        @Override
        public void run() {
            TextView popup = findViewById(R.id.keyPopupTV);
            if (popup != null) {
                // typed keeps counting, so the letters cycle H, E, L, L, O; on the sixth tick
                // typed is 5, and 5 % 5 picks H again.
                popup.setText(String.valueOf(SAMPLE.charAt(typed++ % SAMPLE.length())));
                popup.setVisibility(VISIBLE);
            }
            // Reposts even when the popup is absent, so the loop ends only through
            // removeCallbacks.
            postDelayed(this, TYPE_DELAY_MS);
        }
    };

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the skin of the theme in the given package. */
    public void set(String packageName) {
        this.packageName = packageName;
        refresh();
    }

    public void refresh() {
        ImageView background = findViewById(R.id.keyboardBackgroundIV);
        if (background != null) {
            background.setImageDrawable(loadBackground());
        }
    }

    private Drawable loadBackground() {
        Context context = getContext();
        // A null package or this app's own package uses the bundled drawable directly.
        if (packageName != null && !packageName.equals(context.getPackageName())) {
            try {
                Context theme = context.createPackageContext(packageName, 0);
                // getIdentifier returns 0 when the theme has no drawable by that name, and that
                // case falls through to this app's drawable.
                int id = theme.getResources().getIdentifier("keyboard_background", "drawable", packageName);
                if (id != 0) {
                    return ContextCompat.getDrawable(theme, id);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: this app's own skin stands in
            }
        }
        return ContextCompat.getDrawable(context, R.drawable.keyboard_background);
    }

    public void startPreview() {
        // Removing first keeps a single loop running when startPreview is called twice.
        removeCallbacks(typing);
        post(typing);
    }

    public void stopPreview() {
        removeCallbacks(typing);
        TextView popup = findViewById(R.id.keyPopupTV);
        if (popup != null) {
            popup.setVisibility(GONE);
        }
    }

    public void pause() {
        stopPreview();
    }

    public void resume() {
        startPreview();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(typing);
        super.onDetachedFromWindow();
    }
}
