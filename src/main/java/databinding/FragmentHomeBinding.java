/*
 * Bundles the home screen's views: an app bar with toolbar, more button and tab layout, a view
 * pager for the tabs, a status page, a keyboard preview with apply button and stripe, a background
 * image and a DIY floating action. The views arrive already found through the constructor and are
 * kept final, so for the fragment's lifetime the binding is a fixed mapping from names to views.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.weiget.StatusPageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout fragment_keyboard_home (the home screen). */
public final class FragmentHomeBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final KeyboardPreviewView KeyboardContainer;
    public final AppBarLayout appActionBar;
    public final AppCompatImageView appMore;
    public final RippleTextView applyV;
    public final AppCompatImageView bgIV;
    public final StatusPageView categoryStatusView;
    public final AppCompatImageView diyFloatAction;
    public final FrameLayout stripeView;
    public final TabLayout tabLayout;
    public final FrameLayout toolBar;
    public final ViewPager2 viewPager2;

    /**
     * Arguments are stored in the order given, and several share a type (three
     * AppCompatImageViews, two FrameLayouts), so swapping two of them compiles but binds the wrong
     * view.
     */
    public FragmentHomeBinding(CoordinatorLayout root, KeyboardPreviewView KeyboardContainer, AppBarLayout appActionBar,
            AppCompatImageView appMore, RippleTextView applyV, AppCompatImageView bgIV, StatusPageView categoryStatusView,
            AppCompatImageView diyFloatAction, FrameLayout stripeView, TabLayout tabLayout, FrameLayout toolBar,
            ViewPager2 viewPager2) {
        this.root = root;
        this.KeyboardContainer = KeyboardContainer;
        this.appActionBar = appActionBar;
        this.appMore = appMore;
        this.applyV = applyV;
        this.bgIV = bgIV;
        this.categoryStatusView = categoryStatusView;
        this.diyFloatAction = diyFloatAction;
        this.stripeView = stripeView;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager2 = viewPager2;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
