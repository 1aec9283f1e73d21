/*
 * Feeds a RecyclerView from the mutable items list, showing keyboard previews, titles, loading
 * rows, native ads and theme thumbnails. getItemViewType maps each item's class to a layout
 * resource id. onCreateViewHolder switches on that id to build the matching holder, and
 * onBindViewHolder binds only when the holder and item types agree. Clicks on theme thumbnails
 * reach the caller through itemClickListener, which is read at click time, so it can be set or
 * replaced after holders already exist.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import callbacks.CallbackClickListener;

import clicks.BackOrApplyClickListener;
import clicks.HolderClickListener;

import com.bumptech.glide.Glide;
import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.widget.RatioCardView;

import databinding.MoreAppsItemNoTitleBinding;
import databinding.PreviewKeyboardItemBinding;

import holders.AdPlaceholderViewHolder;
import holders.LoadingViewHolder;
import holders.NativeAdViewHolder;
import holders.TitleViewHolder;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import themeholders.PreviewKeyboardViewHolder;
import themeholders.ThemePageViewHolder;

public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The backing list. Code that changes it must notify the adapter itself, because nothing in
     * this class does.
     */
    public final ArrayList<Item> items = new ArrayList<>();
    /**
     * May be null; thumbnail clicks are then ignored.
     */
    public Function1<? super ThemePageItem, Unit> itemClickListener;

    /**
     * Layout ids double as view types, so onCreateViewHolder can switch on them. The first
     * matching instanceof check decides the type, and any unlisted item class falls to the ad
     * placeholder layout.
     */
    @Override
    public int getItemViewType(int position) {
        Item item = items.get(position);
        return item instanceof PreviewItem ? R.layout.preview_keyboard_item
                : item instanceof TitleItem ? R.layout.title_item
                : item instanceof LoadingItem ? R.layout.loading_item
                : item instanceof NativeAdItem ? R.layout.native_ad_item
                : item instanceof ThemePageItem ? R.layout.more_apps_item_no_title
                : R.layout.ad_placeholder_item;
    }

    /**
     * Any view type not listed in the switch falls through to an ad placeholder holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.layout.loading_item:
                return LoadingViewHolder.Companion.create(parent);
            case R.layout.preview_keyboard_item: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.preview_keyboard_item, parent, false);
                // id of the first required view that is missing from the layout
                int missingId = R.id.KeyboardContainer;
                // Each required child is looked up in turn, and missingId is advanced before each
                // lookup so the exception names the first view that is absent. For example, if
                // keyPopupTV is missing, the chain stops with missingId equal to R.id.keyPopupTV.
                KeyboardPreviewView keyboardContainer = (KeyboardPreviewView) ViewBindings.findChildViewById(view,
                        R.id.KeyboardContainer);
                if (keyboardContainer != null) {
                    missingId = R.id.applyV;
                    RippleTextView applyV = (RippleTextView) ViewBindings.findChildViewById(view, R.id.applyV);
                    if (applyV != null) {
                        missingId = R.id.keyPopupTV;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                            missingId = R.id.keyboardBackgroundIV;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                                missingId = R.id.keyboardView;
                                if ((KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                    missingId = R.id.moreOptionIV;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                        // This cast relies on the inflated layout's root being a
                                        // ConstraintLayout.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // stickerIV is only checked for presence. The binding
                                        // receives the root, the container, the apply view and the
                                        // stripe view.
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                            FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view,
                                                    R.id.stripeView);
                                            if (stripeView != null) {
                                                return new PreviewKeyboardViewHolder(new PreviewKeyboardItemBinding(
                                                        root, keyboardContainer, applyV, stripeView));
                                            }
                                            missingId = R.id.stripeView;
                                        } else {
                                            missingId = R.id.stickerIV;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached whenever any lookup in the chain returns null.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
            }
            case R.layout.title_item:
                return TitleViewHolder.Companion.create(parent);
            case R.layout.more_apps_item_no_title: {
                // The wrapper reads itemClickListener on every click rather than capturing it when
                // the holder is created.
                Function1<ThemePageItem, Unit> onItemClick = new Function1<ThemePageItem, Unit>() {
                    @Override
                    public Unit invoke(ThemePageItem item) {
                        Function1<? super ThemePageItem, Unit> listener = itemClickListener;
                        if (listener != null) {
                            listener.invoke(item);
                        }
                        return Unit.INSTANCE;
                    }
                };
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.more_apps_item_no_title, parent, false);
                // previewIV is the only child that must exist, and the layout root is cast to
                // RatioCardView for the binding.
                RatioImageView previewIV = (RatioImageView) ViewBindings.findChildViewById(view, R.id.previewIV);
                if (previewIV == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.previewIV)));
                }
                return new ThemePageViewHolder(new MoreAppsItemNoTitleBinding((RatioCardView) view, previewIV),
                        onItemClick);
            }
            case R.layout.native_ad_item:
                return NativeAdViewHolder.Companion.create(parent);
        }
        return AdPlaceholderViewHolder.Companion.create(parent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A holder and item whose types do not match are left unbound, as are loading and placeholder
     * holders.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        if (holder instanceof PreviewKeyboardViewHolder && item instanceof PreviewItem) {
            PreviewKeyboardViewHolder kh = (PreviewKeyboardViewHolder) holder;
            PreviewItem ki = (PreviewItem) item;
            Function1<Boolean, Unit> onApply = new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean apply) {
                    Objects.requireNonNull(ThemeAdapter.this);
                    return Unit.INSTANCE;
                }
            };
            if (ki != null) {
                // The package name is set before the listeners are attached, and refresh runs last
                // so the preview redraws with it.
                kh.binding.keyboardContainer.set(ki.getPackageName());
                kh.binding.keyboardContainer.setOnClickListener(new CallbackClickListener(onApply, 9));
                kh.binding.applyV.setOnClickListener(new BackOrApplyClickListener(onApply, 4));
                kh.binding.keyboardContainer.refresh();
            }
        } else if (holder instanceof TitleViewHolder && item instanceof TitleItem) {
            TitleViewHolder mh = (TitleViewHolder) holder;
            TitleItem xi = (TitleItem) item;
            mh.bind(xi);
        } else if (holder instanceof ThemePageViewHolder && item instanceof ThemePageItem) {
            ThemePageViewHolder kh = (ThemePageViewHolder) holder;
            ThemePageItem ki = (ThemePageItem) item;
            PageItem pageItem = ki.getPageItem();
            String thumbUrlGif = pageItem.getThumbUrlGif();
            // The GIF thumbnail is preferred; a null or empty GIF URL falls back to the static
            // thumbnail URL.
            String url = thumbUrlGif == null || thumbUrlGif.length() == 0 ? pageItem.getThumbUrl()
                    : pageItem.getThumbUrlGif();
            // Glide shows the placeholder drawable until the thumbnail loads.
            Glide.with(kh.itemView.getContext()).load(url)
                    .placeholder(R.drawable.promotion_theme_placeholder).into(kh.binding.previewIV);
            kh.binding.previewIV.setOnClickListener(new HolderClickListener(kh, ki, 2));
        } else if (holder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            NativeAdViewHolder kh = (NativeAdViewHolder) holder;
            NativeAdItem ki = (NativeAdItem) item;
            // The ad object carried by the item is handed to the holder to render.
            kh.bind(ki.getAd());
        }
    }
}
