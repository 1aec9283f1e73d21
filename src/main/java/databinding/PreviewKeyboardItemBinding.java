/*
 * Holds the views of one keyboard preview row, all passed in by the caller and kept final: a
 * constraint layout root, the keyboard preview, its apply button and the stripe frame.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

/** Binding of layout preview_keyboard_item (a keyboard preview row). */
public final class PreviewKeyboardItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final KeyboardPreviewView keyboardContainer;
    public final RippleTextView applyV;
    public final FrameLayout stripeView;

    /**
     * No argument is checked, so a null view is stored as null.
     */
    public PreviewKeyboardItemBinding(ConstraintLayout root, KeyboardPreviewView keyboardContainer, RippleTextView applyV,
            FrameLayout stripeView) {
        this.root = root;
        this.keyboardContainer = keyboardContainer;
        this.applyV = applyV;
        this.stripeView = stripeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
