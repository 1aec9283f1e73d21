/*
 * Turns a click on a more-wallpapers cell into a call to the adapter's onWallpaperClick callback,
 * with the wallpaper of the item the cell shows at click time.
 */
package wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A click on a more-wallpapers cell: hands that cell's wallpaper to the adapter's onWallpaperClick. */
public final class WallpaperItemClickListener implements View.OnClickListener {

    private final WallpaperPreviewAdapter adapter;
    private final WallpaperViewHolder holder;

    public WallpaperItemClickListener(WallpaperPreviewAdapter adapter, WallpaperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, not stored at bind, so moves and removals since binding are
        // followed. NO_POSITION means the holder has no current item, and the click is dropped.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object item = adapter.items.get(position);
        Function1<? super Wallpaper, Unit> click = adapter.onWallpaperClick;
        // Items of any other type, and a null callback, make the click do nothing.
        if (item instanceof WallpaperItem && click != null) {
            click.invoke(((WallpaperItem) item).getWallpaper());
        }
    }
}
