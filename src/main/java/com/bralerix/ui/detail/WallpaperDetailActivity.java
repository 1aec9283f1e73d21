/*
 * onCreate reads the wallpaper, gets both view models and wires a three-column grid whose rows
 * come from WallpaperDetailViewModel.items. The adapter's button either fires rewardClick, handled
 * by ChangeObserver kind 2, or opens the set-as fragment. The rewarded ad's listener is registered
 * in onCreate and removed in onDestroy. detailViewModel.rewardPending is the state shared by the
 * click path and the ad callbacks, which clear it and adLoading and, on reward, unlock the
 * wallpaper, refresh its preview row and open set-as.
 */
package com.bralerix.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.event.app.AppEventReporter;
import com.ikeyboard.theme.racing.sports.car.R;

import ads.AdLoader;

import app.observers.ChangeObserver;
import app.preview.WallpaperSetAsFragment;

import kotlin.Unit;

import listeners.AdListener;

import utils.AppUtils;

import wallpaper.WallpaperPreviewAdapter;


/**
 * One wallpaper (intent extra "wallpaper"; none shows the bundled default): its preview pages, author and
 * Apply or Unlock, then more wallpapers. Apply opens WallpaperSetAsFragment; Unlock goes through the
 * rewarded ad (ChangeObserver kind 2), whose reward unlocks and applies the wallpaper.
 */
public final class WallpaperDetailActivity extends AppCompatActivity implements WallpaperSetAsFragment.OnSetAsListener {

    /**
     * The ad placement name: the same name is used to register the listener, show the ad and
     * remove the listener.
     */
    private static final String REWARDED = "general_rewarded";

    public final WallpaperPreviewAdapter adapter = new WallpaperPreviewAdapter();
    /** Each value is one click on Unlock. */
    public final MutableLiveData<Object> rewardClick = new MutableLiveData<>();
    /**
     * Obtained through ViewModelProvider, so rewardPending and the loaded items outlive a
     * rotation.
     */
    private WallpaperDetailViewModel detailViewModel;
    private AdViewModel adViewModel;
    /**
     * Null when the intent carries no wallpaper; load and getReportExtra both accept that.
     */
    private Wallpaper wallpaper;

    /** Once loaded, the rewarded ad is shown if an unlock waits for it; its reward unlocks and applies the wallpaper. */
    private final AdListener rewardListener = new AdListener() {
        @Override
        public void onAdLoaded(String oid) {
            // The ad is shown only when an Unlock click is waiting; the flag is cleared first so a
            // later load event does not show it again.
            if (detailViewModel.rewardPending) {
                detailViewModel.rewardPending = false;
                adViewModel.adLoading.setValue(Boolean.FALSE);
                AdLoader.getAd(REWARDED).show(WallpaperDetailActivity.this);
            }
        }

        @Override
        public void onSaveSuccess(String oid) {
            // The reward ends any waiting state and hides the loading overlay even when the
            // wallpaper is no longer locked.
            detailViewModel.rewardPending = false;
            adViewModel.adLoading.setValue(Boolean.FALSE);
            if (WallpaperKt.isLocked(wallpaper)) {
                wallpaper.locked = false;
                // Position 0 is the preview row that load puts first, so only that row is rebound
                // to drop the lock.
                adapter.notifyItemChanged(0);
                showSetAs();
            }
        }
    };

    public static Intent newIntent(Context context, Wallpaper wallpaper) {
        return new Intent(context, WallpaperDetailActivity.class).putExtra("wallpaper", wallpaper);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail);
        wallpaper = getIntent().getParcelableExtra("wallpaper");
        ViewModelProvider provider = new ViewModelProvider(this);
        detailViewModel = provider.get(WallpaperDetailViewModel.class);
        adViewModel = provider.get(AdViewModel.class);

        // The more-wallpapers cells take a third of a row each; the other rows the whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: position 0 (preview) and 1 (title) take span 3, each WallpaperItem span
                // 1, so the cells fill three per row.
                return adapter.items.get(position) instanceof WallpaperItem ? 1 : 3;
            }
        });
        RecyclerView list = findViewById(R.id.recyclerList);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // Run by the preview row's button: a locked wallpaper starts the reward flow, an unlocked
        // one goes straight to set-as; Unit is returned because the adapter takes a Kotlin
        // function.
        adapter.retryAction = () -> {
            if (WallpaperKt.isLocked(wallpaper)) {
                rewardClick.setValue(Unit.INSTANCE);
            } else {
                showSetAs();
            }
            return Unit.INSTANCE;
        };
        // Each tapped more-wallpapers cell opens a new detail screen on top of this one.
        adapter.onWallpaperClick = other -> {
            startActivity(newIntent(this, other));
            return Unit.INSTANCE;
        };

        // Copies into the adapter's own list and rebinds everything; the span lookup reads that
        // same list, so both stay in step.
        detailViewModel.items.observe(this, items -> {
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        });
        rewardClick.observe(this, new ChangeObserver(this, 2));
        View adLoadingView = findViewById(R.id.adLoadingView);
        // The overlay follows adLoading, which the listener sets back to false when the ad loads
        // or rewards.
        adViewModel.adLoading.observe(this, loading -> adLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE));
        AdLoader.getAd(REWARDED).addListener(rewardListener);
        // Items already present mean the view model survived a recreation, so the server request
        // is not repeated.
        if (detailViewModel.items.getValue() == null) {
            detailViewModel.load(wallpaper, getString(R.string.more_wallpapers));
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops a destroyed activity from receiving ad callbacks that touch
        // its views and view models.
        AdLoader.getAd(REWARDED).removeListener(rewardListener);
        super.onDestroy();
    }

    /** Opens the set-as choices over the list; back closes them. */
    void showSetAs() {
        WallpaperSetAsFragment fragment = new WallpaperSetAsFragment();
        Bundle args = new Bundle();
        args.putParcelable("wallpaper", wallpaper);
        fragment.setArguments(args);
        // addToBackStack lets back, and the popBackStack in onSetAs, remove the fragment and
        // return to the list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.setAsContainer, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onSetAs(Integer which) {
        // The choice in which is not used; every choice shows the same toast.
        Toast.makeText(this, R.string.wallpaper_set_done, Toast.LENGTH_SHORT).show();
        getSupportFragmentManager().popBackStack();
    }

    public WallpaperDetailViewModel getDetailViewModel() {
        return detailViewModel;
    }

    public AdViewModel getAdViewModel() {
        return adViewModel;
    }

    /** The parameters of this page's events. */
    public AppEventReporter.Params getReportExtra() {
        AppEventReporter.Params params = AppUtils.createEventParams(this);
        // A missing wallpaper is reported under the key "default".
        params.put("key", wallpaper == null ? "default" : wallpaper.key);
        return params;
    }
}
