package wallpaper;

import androidx.recyclerview.widget.RecyclerView;

import databinding.WallpaperPreviewItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The preview row of the wallpaper detail: its pages, author and the apply/unlock action. */
public final class WallpaperPreviewViewHolder extends RecyclerView.ViewHolder {

    public static final Companion Companion = new Companion();

    public final WallpaperPreviewItemBinding binding;
    /** Run by a click on tvAction (DetailClickListener kind 6). */
    public final Function0<Unit> action;

    public WallpaperPreviewViewHolder(WallpaperPreviewItemBinding binding, Function0<Unit> action) {
        super(binding.root);
        this.binding = binding;
        this.action = action;
    }

    public static final class Companion {
    }
}
