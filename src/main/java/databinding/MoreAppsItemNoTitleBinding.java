/*
 * Holds a theme card's views, both passed in and kept final: a ratio card view as root and the
 * ratio image view that shows the preview. getRoot returns the card.
 */
package databinding;

import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;
import com.common.widgets.RatioImageView;

/** Binding of layout more_apps_item_no_title (a theme card). */
public final class MoreAppsItemNoTitleBinding implements ViewBinding {
    public final RatioCardView root;
    public final RatioImageView previewIV;

    public MoreAppsItemNoTitleBinding(RatioCardView root, RatioImageView previewIV) {
        this.root = root;
        this.previewIV = previewIV;
    }

    @Override
    public RatioCardView getRoot() {
        return root;
    }
}
