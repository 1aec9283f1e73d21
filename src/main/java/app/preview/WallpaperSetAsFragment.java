/*
 * Lets the user pick where a wallpaper is applied, then passes the bitmap, target number and this
 * fragment to a BitmapTask on a single background thread. initViews shows a native ad and fills
 * buttons with the choices this API level allows, and setListeners routes the three choice labels
 * to onClick. onClick maps the chosen label to a target number and calls applyWallpaper, which
 * hides the choices and shows progress. The bitmap then comes from the wallpaper argument's image
 * URL through Glide, from a coroutine when that URL is empty, or from the bundled default resource
 * when no argument exists.
 */
package app.preview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import base.BindingFragment;

import databinding.WallpaperSetAsFragmentBinding;

import runnables.ViewPostRunnable;

import tasks.BitmapTask;

import wallpaperres.DefaultWallpaper;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WallpaperSetAsFragment extends BindingFragment implements View.OnClickListener {

    /**
     * Every choice view shown for this API level, dividers included; applyWallpaper hides the
     * whole list at once.
     */
    public final ArrayList<View> buttons = new ArrayList<>();
    /**
     * Set in onAttach only when the host implements OnSetAsListener; otherwise it stays null.
     */
    public OnSetAsListener listener;
    /** The one thread every BitmapTask of this screen runs on, so no call leaves a thread behind. */
    static final ExecutorService bitmapExecutor = Executors.newSingleThreadExecutor();

    public static interface OnSetAsListener {
        public void onSetAs(Integer num);
    }

    public static final Companion Companion = new Companion();

    /**
     * num is the target from onClick: 1, 2 or null.
     */
    public final void applyWallpaper(Integer num) {

        // Choices are hidden before any loading starts, so no second selection can be made while
        // one is in progress.
        for (View view : buttons) {
            view.setVisibility(View.INVISIBLE);
        }
        ViewBinding viewBinding = binding;
        ((WallpaperSetAsFragmentBinding) viewBinding).progressBar.setVisibility(View.VISIBLE);
        Bundle arguments = getArguments();
        // A missing bundle and a missing "wallpaper" entry both lead to the default-resource
        // branch.
        Wallpaper wallpaper = arguments != null ? (Wallpaper) arguments.getParcelable("wallpaper") : null;
        if (wallpaper != null) {
            // A non-empty URL is loaded through Glide; an empty one hands the wallpaper to
            // LoadWallpaperBlock, launched in the lifecycle scope and cancelled with this
            // fragment's lifecycle.
            if (wallpaper.getContent().getImageUrl().length() > 0) {
                loadImage(wallpaper.getContent().getImageUrl(), num);
                return;
            }
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new LoadWallpaperBlock(wallpaper, this, num, null));
        } else {
            Resources resources = getResources();
            Resources resources1 = getResources();
            // Decoding runs on the calling thread. Only BitmapTask runs on bitmapExecutor.
            Bitmap decodeResource = BitmapFactory.decodeResource(resources, DefaultWallpaper.getResId(resources1));
            bitmapExecutor.submit(new BitmapTask(this, decodeResource, num, 1));
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching; each lookup below sets i first, so a missing view makes the
        // exception name the first absent id.
        View inflate = layoutInflater.inflate(R.layout.wallpaper_set_as_fragment, viewGroup, false);
        int i = R.id.adFrame;
        CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, i);
        if (cardView != null) {
            i = R.id.bottomSpace;
            Space space = (Space) ViewBindings.findChildViewById(inflate, i);
            if (space != null) {
                i = com.mbridge.msdk.reward.R.id.progressBar;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, i);
                if (frameLayout != null) {
                    i = R.id.setAsBothDivider;
                    View findChildViewById = ViewBindings.findChildViewById(inflate, i);
                    if (findChildViewById != null) {
                        i = R.id.setAsBothTV;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView != null) {
                            i = R.id.setAsLockscreenDivider;
                            View findChildViewById2 = ViewBindings.findChildViewById(inflate, i);
                            if (findChildViewById2 != null) {
                                i = R.id.setAsLockscreenTV;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                if (textView2 != null) {
                                    i = R.id.setAsWallpaperTV;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                    if (textView3 != null) {
                                        i = R.id.topSpace;
                                        // topSpace is required to exist but is not passed to the
                                        // binding.
                                        if (((Space) ViewBindings.findChildViewById(inflate, i)) != null) {
                                            i = R.id.touchView;
                                            View findChildViewById3 = ViewBindings.findChildViewById(inflate, i);
                                            if (findChildViewById3 != null) {
                                                return new WallpaperSetAsFragmentBinding((RelativeLayout) inflate, cardView, frameLayout, findChildViewById, textView, findChildViewById2, textView2, textView3, findChildViewById3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        ViewBinding viewBinding = binding;
        CardView cardView = ((WallpaperSetAsFragmentBinding) viewBinding).adFrame;
        FragmentActivity activity = requireActivity();
        AdLoader adLoader = AdLoader.INSTANCE;
        // Shows any ad already held under "native2" in the card, then requests another load under
        // the same key.
        adLoader.showAd(cardView, "native2", null, activity);
        adLoader.loadAd(activity, "native2", null);
        WallpaperSetAsFragmentBinding setAsBinding = (WallpaperSetAsFragmentBinding) binding;
        // Lock screen and both-screens choices are offered only from API 24 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Order here sets the order of the list, but every entry gets the same visibility
            // below.
            buttons.add(setAsBinding.setAsWallpaperTV);
            buttons.add(setAsBinding.setAsLockscreenDivider);
            buttons.add(setAsBinding.setAsLockscreenTV);
            buttons.add(setAsBinding.setAsBothDivider);
            buttons.add(setAsBinding.setAsBothTV);
        } else {
            buttons.add(setAsBinding.setAsWallpaperTV);
        }
        // Made visible explicitly, since applyWallpaper leaves these INVISIBLE.
        for (View view : buttons) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void loadImage(String str, Integer num) {
        // The result arrives asynchronously in the target below; loading is tied to this fragment
        // through Glide.with(this).
        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(str);
        request.into(new CustomTarget() {
            @Override
            public final void onLoadCleared(Drawable drawable) {
            }

            @Override
            public final void onResourceReady(Object object, Transition transition) {
                Bitmap bitmap = (Bitmap) object;
                // The bitmap can arrive after the fragment is detached; in that case it is dropped
                // and no task is queued.
                if (WallpaperSetAsFragment.this.isAdded()) {
                    WallpaperSetAsFragment wallpaperSetAsFragment = WallpaperSetAsFragment.this;
                    bitmapExecutor.submit(new BitmapTask(wallpaperSetAsFragment, bitmap, num, 1));
                }
            }
        });
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSetAsListener) {
            this.listener = (OnSetAsListener) context;
        }
    }

    // 1 and 2 pick a single screen on API 24+; null applies the default target.
    @Override
    public final void onClick(View view) {
        ViewBinding viewBinding = binding;
        // Stays null for the both-screens label and for every label below API 24; for example,
        // lock screen on API 24+ gives 2.
        Integer num = null;

        if (Objects.equals(view, ((WallpaperSetAsFragmentBinding) viewBinding).setAsWallpaperTV)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                num = 1;
            }
        } else if (Objects.equals(view, ((WallpaperSetAsFragmentBinding) viewBinding).setAsLockscreenTV)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                num = 2;
            }
        } else if (!Objects.equals(view, ((WallpaperSetAsFragmentBinding) viewBinding).setAsBothTV)) {
            // Any other view is ignored, and nothing is hidden or loaded.
            return;
        }
        applyWallpaper(num);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Deferred with post so ViewPostRunnable runs on the UI thread after the current pass,
        // with this fragment and its root view.
        view.post(new ViewPostRunnable(this, view, 9));
    }

    @Override
    public final void setListeners() {
        ViewBinding viewBinding = binding;
        ((WallpaperSetAsFragmentBinding) viewBinding).setAsWallpaperTV.setOnClickListener(this);
        ViewBinding viewBinding2 = binding;
        ((WallpaperSetAsFragmentBinding) viewBinding2).setAsLockscreenTV.setOnClickListener(this);
        ViewBinding viewBinding3 = binding;
        ((WallpaperSetAsFragmentBinding) viewBinding3).setAsBothTV.setOnClickListener(this);
    }

    /**
     * Empty holder for the static Companion instance.
     */
    public static final class Companion {
    }
}
