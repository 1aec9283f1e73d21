/*
 * Supplies three fixed pages for one wallpaper, each drawing the wallpaper image with a scene
 * picture over it. onCreateViewHolder inflates the item layout and binds its two image views;
 * onBindViewHolder picks a scene drawable by position and loads both images with Glide. A null
 * wallpaper falls back to the resource given by DefaultWallpaper.
 */
package wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import databinding.WallpaperDetailItemBinding;

import wallpaperres.DefaultWallpaper;

public final class WallpaperDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case every page shows the default wallpaper.
     */
    public final Wallpaper wallpaper;

    public WallpaperDetailAdapter(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallpaper_detail_item, parent, false);
        // Bind the child views by hand; a missing one is reported by its resource name.
        int missingId = R.id.sceneIV;
        AppCompatImageView sceneView = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.sceneIV);
        if (sceneView != null) {
            // missingId moves to the next id before each lookup. For example, if sceneIV exists
            // but wallpaperIV does not, the exception names wallpaperIV.
            missingId = R.id.wallpaperIV;
            AppCompatImageView wallpaperView = (AppCompatImageView) ViewBindings.findChildViewById(itemView,
                    R.id.wallpaperIV);
            if (wallpaperView != null) {
                WallpaperDetailItemBinding binding = new WallpaperDetailItemBinding((FrameLayout) itemView,
                        sceneView, wallpaperView);
                return new ImageViewHolder(binding);
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        int resId;
        // Page 0 gets resource id 0 through default, page 1 the desktop preview and page 2 the
        // lockscreen preview, matching the three pages from getItemCount.
        switch (position) {
            case 1:
                resId = R.drawable.preview_desktop;
                break;
            case 2:
                resId = R.drawable.preview_lockscreen;
                break;
            default:
                resId = 0;
                break;
        }
        Wallpaper wallpaper = this.wallpaper;
        Context context = imageHolder.itemView.getContext();
        RequestBuilder<Drawable> hdBuilder;
        if (wallpaper != null) {
            // The thumb URL is loaded as a thumbnail request, so it can show before the full image
            // from the content URL arrives; the placeholder covers the time before either loads.
            RequestBuilder<Drawable> thumbBuilder = Glide.with(context)
                    .load(wallpaper.getThumbUrl());
            String fullUrl = wallpaper.getContent().getImageUrl();
            hdBuilder = Glide.with(context).load(fullUrl)
                    .thumbnail(thumbBuilder)
                    .placeholder(R.drawable.promotion_keyboard_placeholder)
                    .centerCrop();
        } else {
            Resources resources = context.getResources();
            hdBuilder = Glide.with(context).load(DefaultWallpaper.getResId(resources));
        }
        // Each page gets the same wallpaper in wallpaperIV and its own scene in sceneIV.
        hdBuilder.into(imageHolder.binding.wallpaperIV);
        Glide.with(context)
                .load(resId)
                .into(imageHolder.binding.sceneIV);
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Keeps the binding so onBindViewHolder reaches both image views directly.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final WallpaperDetailItemBinding binding;

        public ImageViewHolder(WallpaperDetailItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
