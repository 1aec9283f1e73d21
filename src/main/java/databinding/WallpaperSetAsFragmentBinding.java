/*
 * Holds the set-as sheet's views, all passed in and kept final: three choice texts for wallpaper,
 * lock screen and both, a divider for each of the lock screen and both choices, an ad card, a
 * progress frame and a touch view. getRoot returns the relative layout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout wallpaper_set_as_fragment (the set-as choices: home, lock screen, both). */
public final class WallpaperSetAsFragmentBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CardView adFrame;
    /**
     * progressBar is a FrameLayout, not a ProgressBar, so it has no setProgress and can only be
     * shown or hidden like any view.
     */
    public final FrameLayout progressBar;
    public final View setAsBothDivider;
    public final TextView setAsBothTV;
    public final View setAsLockscreenDivider;
    public final TextView setAsLockscreenTV;
    public final TextView setAsWallpaperTV;
    public final View touchView;

    public WallpaperSetAsFragmentBinding(RelativeLayout rootView, CardView adFrame, FrameLayout progressBar,
            View setAsBothDivider, TextView setAsBothTV, View setAsLockscreenDivider, TextView setAsLockscreenTV,
            TextView setAsWallpaperTV, View touchView) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.progressBar = progressBar;
        this.setAsBothDivider = setAsBothDivider;
        this.setAsBothTV = setAsBothTV;
        this.setAsLockscreenDivider = setAsLockscreenDivider;
        this.setAsLockscreenTV = setAsLockscreenTV;
        this.setAsWallpaperTV = setAsWallpaperTV;
        this.touchView = touchView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
