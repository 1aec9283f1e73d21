/*
 * Feeds a list of mixed items: wallpaper previews, titles, native ads, loading rows,
 * more-wallpaper tiles and, for anything else, ad placeholders. Each item's class picks a layout
 * id used as the view type, onCreateViewHolder turns that id into a holder, and onBindViewHolder
 * fills the holder when its class fits the item. A preview row nests a horizontal list driven by
 * WallpaperDetailAdapter, and its retry callback reads retryAction at the moment it runs.
 */
package wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.common.widgets.HorizontalRecyclerView;
import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;

import java.util.ArrayList;

import databinding.WallpaperPreviewItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import holders.AdPlaceholderViewHolder;
import holders.LoadingViewHolder;
import holders.NativeAdViewHolder;
import holders.TitleViewHolder;

import clicks.DetailClickListener;

public final class WallpaperPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list. getItemViewType and onBindViewHolder cast each entry to Item, so an entry of any
     * other type throws ClassCastException.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Read on every retry, so it may be set or replaced after holders exist; while null, a retry
     * does nothing.
     */
    public Function0<Unit> retryAction;
    public Function1<? super Wallpaper, Unit> onWallpaperClick;

    /**
     * Forwards to the adapter's current retryAction rather than one captured when the holder was
     * made.
     */
    private final class PreviewRetryAction extends Lambda implements Function0 {
        public PreviewRetryAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            Function0<Unit> retry = WallpaperPreviewAdapter.this.retryAction;
            if (retry != null) {
                retry.invoke();
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Item item = (Item) this.items.get(position);
        // Checks run in order and the first match wins; an Item of none of these classes gets
        // ad_placeholder_item. Example: [TitleItem, WallpaperPreviewItem] gives title_item, then
        // wallpaper_preivew_item.
        return item instanceof WallpaperPreviewItem ? R.layout.wallpaper_preivew_item :
                item instanceof TitleItem ? R.layout.title_item :
                        item instanceof NativeAdItem ? R.layout.native_ad_item :
                                item instanceof LoadingItem ? R.layout.loading_item :
                                        item instanceof WallpaperItem ? R.layout.more_wallpaper_item :
                                                R.layout.ad_placeholder_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case matches a layout id from getItemViewType; ad_placeholder_item and any other id
        // reach default.
        switch (viewType) {
            case R.layout.loading_item:
                return LoadingViewHolder.Companion.create(parent);

            case R.layout.more_wallpaper_item: {
                WallpaperViewHolder holder = WallpaperViewHolder.Companion.create(parent);
                // The listener is attached once per created holder, not on each bind, and receives
                // both this adapter and the holder.
                holder.itemView.setOnClickListener(new WallpaperItemClickListener(this, holder));
                return holder;
            }

            case R.layout.native_ad_item:
                return NativeAdViewHolder.Companion.create(parent);

            case R.layout.title_item:
                return TitleViewHolder.Companion.create(parent);

            case R.layout.wallpaper_preivew_item: {
                WallpaperPreviewViewHolder.Companion companion = WallpaperPreviewViewHolder.Companion;
                // One new action per preview holder, all reading the same retryAction field.
                PreviewRetryAction action = new PreviewRetryAction();
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_preivew_item, parent, false);
                // Bind the child views by hand; a missing one is reported by its resource name.
                int missingId = R.id.previewRV;
                HorizontalRecyclerView previewRV = (HorizontalRecyclerView) ViewBindings.findChildViewById(view,
                        R.id.previewRV);
                if (previewRV != null) {
                    missingId = R.id.tvAction;
                    AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(view,
                            R.id.tvAction);
                    if (tvAction != null) {
                        // Example: if previewRV and tvAction exist but tvAuthorName does not, the
                        // exception names tvAuthorName.
                        missingId = R.id.tvAuthorName;
                        AppCompatTextView tvAuthorName = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                R.id.tvAuthorName);
                        if (tvAuthorName != null) {
                            WallpaperPreviewItemBinding binding = new WallpaperPreviewItemBinding(
                                    (ConstraintLayout) view, previewRV, tvAction, tvAuthorName);
                            return new WallpaperPreviewViewHolder(binding, action);
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            default:
                return AdPlaceholderViewHolder.Companion.create(parent);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = (Item) this.items.get(position);
        // Binding needs both holder and item types to match; a mismatch, a loading row or a
        // placeholder row leaves the holder as created.
        if (holder instanceof WallpaperPreviewViewHolder && item instanceof WallpaperPreviewItem) {
            WallpaperPreviewViewHolder previewHolder = (WallpaperPreviewViewHolder) holder;
            WallpaperPreviewItem previewItem = (WallpaperPreviewItem) item;
            Context context = previewHolder.binding.root.getContext();
            Wallpaper wallpaper = previewItem.getWallpaper();
            // A new detail adapter is made on every bind, so a recycled holder never shows the
            // previous item's wallpaper.
            WallpaperDetailAdapter adapter = new WallpaperDetailAdapter(wallpaper);
            previewHolder.binding.previewRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            previewHolder.binding.previewRV.setAdapter(adapter);
            // Fits the detail adapter, whose item count is always 3.
            previewHolder.binding.previewRV.setHasFixedSize(true);
            TextView textView = previewHolder.binding.tvAuthorName;
            // The author line shows "@" plus the name only when the wallpaper, its author and a
            // non-empty name all exist; otherwise it is set to empty text, so a recycled row does
            // not keep an old name.
            boolean showAuthor = false;
            if (wallpaper != null && wallpaper.getAuthor() != null) {
                String name = wallpaper.getAuthor().getName();
                if (name != null && name.length() > 0) showAuthor = true;
            }
            textView.setText(showAuthor ? "@" + wallpaper.getAuthor().getName() : "");
            // The label is unlock when WallpaperKt.isLocked reports the wallpaper locked, else
            // apply; that call may be passed a null wallpaper.
            previewHolder.binding.tvAction.setText(
                    context.getString(WallpaperKt.isLocked(wallpaper)
                            ? R.string.unlock
                            : R.string.apply)
            );
            // Set again on every bind, with the holder and code 6.
            previewHolder.binding.tvAction.setOnClickListener(new DetailClickListener(previewHolder, 6));
        } else if (holder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        } else if (item instanceof WallpaperItem && holder instanceof WallpaperViewHolder) {
            ((WallpaperViewHolder) holder).bind(((WallpaperItem) item).getWallpaper());
        } else if (item instanceof TitleItem && holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        }
    }
}
