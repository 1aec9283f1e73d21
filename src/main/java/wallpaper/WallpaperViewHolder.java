/*
 * A RecyclerView holder whose whole view is one ImageView. Companion.create inflates it from
 * more_wallpaper_item, and bind loads a wallpaper's thumbnail into it.
 */
package wallpaper;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.racing.sports.car.R;

/** A more-wallpapers cell: the wallpaper's thumbnail. */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {

    public static final Companion Companion = new Companion();

    public final ImageView thumbIV;

    public WallpaperViewHolder(ImageView thumbIV) {
        super(thumbIV);
        this.thumbIV = thumbIV;
    }

    public void bind(Wallpaper wallpaper) {
        // Glide.with(view) ties the request to that view and replaces an earlier load into it, so
        // a recycled cell doesn't keep a stale thumbnail. The placeholder shows until the image
        // arrives, and centerCrop fills the cell.
        Glide.with(thumbIV)
                .load(wallpaper.getThumbUrl())
                .placeholder(R.drawable.promotion_keyboard_placeholder)
                .centerCrop()
                .into(thumbIV);
    }

    public static final class Companion {
        public WallpaperViewHolder create(ViewGroup parent) {
            // The cast needs the layout's root to be an ImageView. attachToRoot false leaves
            // adding the view to RecyclerView.
            return new WallpaperViewHolder((ImageView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.more_wallpaper_item, parent, false));
        }
    }
}
