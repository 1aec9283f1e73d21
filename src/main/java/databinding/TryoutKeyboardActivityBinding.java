/*
 * Bundles the keyboard try-out screen's views: a text field to type into, a keyboard preview with
 * stripe, a background image, a list, a custom toolbar and an ad slot. It also holds preview and
 * activate frames with the activate text, an input view and an inner constraint layout. All
 * thirteen views arrive through the constructor and are stored final.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.ui.tryout.TryToolBarLayout;

/** Binding of layout tryout_keyboard_activity (built by TryoutKeyboardActivity.createBinding). */
public final class TryoutKeyboardActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final KeyboardPreviewView keyboardContainer;
    public final FrameLayout adContainer;
    public final AppCompatImageView bgIV;
    public final AppCompatEditText etKeyboardTry;
    public final FrameLayout flActivate;
    public final FrameLayout flPreview;
    public final View inputView;
    public final RecyclerView recyclerList;
    /**
     * rootLayout is a second ConstraintLayout, separate from rootView; getRoot returns rootView,
     * not this one.
     */
    public final ConstraintLayout rootLayout;
    public final FrameLayout stripeView;
    public final TryToolBarLayout toolBar;
    public final AppCompatTextView tvActivate;

    /**
     * Arguments are stored as given, and several share a type (four FrameLayouts, two
     * ConstraintLayouts), so misordering them compiles but binds the wrong view.
     */
    public TryoutKeyboardActivityBinding(ConstraintLayout rootView, KeyboardPreviewView keyboardContainer,
            FrameLayout adContainer, AppCompatImageView bgIV, AppCompatEditText etKeyboardTry, FrameLayout flActivate,
            FrameLayout flPreview, View inputView, RecyclerView recyclerList, ConstraintLayout rootLayout,
            FrameLayout stripeView, TryToolBarLayout toolBar, AppCompatTextView tvActivate) {
        this.rootView = rootView;
        this.keyboardContainer = keyboardContainer;
        this.adContainer = adContainer;
        this.bgIV = bgIV;
        this.etKeyboardTry = etKeyboardTry;
        this.flActivate = flActivate;
        this.flPreview = flPreview;
        this.inputView = inputView;
        this.recyclerList = recyclerList;
        this.rootLayout = rootLayout;
        this.stripeView = stripeView;
        this.toolBar = toolBar;
        this.tvActivate = tvActivate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
