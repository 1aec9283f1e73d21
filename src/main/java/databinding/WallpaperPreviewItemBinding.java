/*
 * Holds the wallpaper detail's preview row, all passed in by the caller and stored final: a
 * constraint layout root, a horizontal list of preview pages, an action text and the author's name
 * text.
 */
package databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;

/** Binding of layout wallpaper_preivew_item (the wallpaper detail's preview row). */
public final class WallpaperPreviewItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final HorizontalRecyclerView previewRV;
    public final AppCompatTextView tvAction;
    public final AppCompatTextView tvAuthorName;

    public WallpaperPreviewItemBinding(ConstraintLayout root, HorizontalRecyclerView previewRV,
            AppCompatTextView tvAction, AppCompatTextView tvAuthorName) {
        this.root = root;
        this.previewRV = previewRV;
        this.tvAction = tvAction;
        this.tvAuthorName = tvAuthorName;
    }

    /**
     * Returns the constraint layout given as root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
