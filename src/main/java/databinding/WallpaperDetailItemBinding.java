/*
 * Holds one wallpaper preview page, passed in by the caller and kept final: a frame root holding a
 * scene image and a wallpaper image. getRoot returns that frame.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout wallpaper_detail_item (one preview page: the wallpaper under a scene frame). */
public final class WallpaperDetailItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatImageView sceneIV;
    public final AppCompatImageView wallpaperIV;

    public WallpaperDetailItemBinding(FrameLayout root, AppCompatImageView sceneIV, AppCompatImageView wallpaperIV) {
        this.root = root;
        this.sceneIV = sceneIV;
        this.wallpaperIV = wallpaperIV;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
