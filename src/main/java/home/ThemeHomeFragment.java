/*
 * Shows one tab's themes in a two-column grid, loaded by a ThemeViewModel for the request_api_key
 * argument. initViews reads the tab and key arguments, starts the load and sets up the grid.
 * initObservers binds the view model's items, loading and error LiveData, opens the detail screen
 * on a card tap, and wires retry on the status page. Card taps and each resume report events
 * tagged with the tab name.
 */
package home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import base.BindingFragment;

import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.event.app.AppEventReporter;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.weiget.StatusPageView;

import databinding.FragmentThemeHomeBinding;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import themeobservers.ErrorObserver;
import themeobservers.ProgressObserver;
import themeobservers.UiStateObserver;

import ui.ThemeAdapter;

import utils.AppUtils;

public final class ThemeHomeFragment extends BindingFragment<FragmentThemeHomeBinding> {

    public static final Companion companion = new Companion();
    /**
     * Empty until initViews replaces it with the tab_name argument; every reported event and the
     * detail intent carry it as the tab.
     */
    public String tabName;
    public final Lazy viewModel;
    /**
     * Created with the fragment, so one adapter serves every view it creates; its click listener
     * is set in initObservers.
     */
    public final ThemeAdapter themeAdapter;

    public static final class Companion { }

    public ThemeHomeFragment() {
        super();
        OwnerProducer ownerProducer = new OwnerProducer(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ThemeViewModel.class),
                new OwnerStoreProducer(ownerProducer),
                null);
        this.tabName = "";
        this.themeAdapter = new ThemeAdapter();
    }

    public final ThemeViewModel getViewModel() {
        return (ThemeViewModel) this.viewModel.getValue();
    }

    @Override
    public final FragmentThemeHomeBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_theme_home, viewGroup, false);
        int i = R.id.recyclerList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, R.id.recyclerList);
        if (recyclerView != null) {
            i = R.id.statusPage;
            StatusPageView statusPageView = (StatusPageView) ViewBindings.findChildViewById(viewInflate, R.id.statusPage);
            if (statusPageView != null) {
                return new FragmentThemeHomeBinding((FrameLayout) viewInflate, recyclerView, statusPageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initObservers() {
        // Observers use the view lifecycle owner, so they are removed when the view is destroyed
        // and registered again with the next view.
        getViewModel().themeItems.observe(getViewLifecycleOwner(), new UiStateObserver(this, 5));
        getViewModel().loadingState.observe(getViewLifecycleOwner(), new ProgressObserver(this, 5));
        getViewModel().errorState.observe(getViewLifecycleOwner(), new ErrorObserver(this, 6));
        final class ThemeItemClickListener extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                ThemePageItem themePageItem = (ThemePageItem) obj;
                ThemeHomeFragment themeHomeFragment = ThemeHomeFragment.this;
                PageItem pageItem = themePageItem.getPageItem();
                String str = themeHomeFragment.tabName;
                ThemeDetailActivity.IntentBuilder intentBuilder = ThemeDetailActivity.intentBuilder;
                FragmentActivity fragmentActivityRequireActivity = themeHomeFragment.requireActivity();
                // Builds the detail intent from the card's item and the current tab, with the
                // fixed values more_apps, 0 and an empty string.
                Intent intentCreateIntentWithItem = intentBuilder.createIntentWithItem(fragmentActivityRequireActivity, pageItem.toItem(), str, "more_apps", 0, "");
                // setFlags replaces any flags the builder set. CLEAR_TOP closes the activities
                // above an existing detail activity in the task instead of stacking a new one on
                // top.
                intentCreateIntentWithItem.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                themeHomeFragment.requireActivity().startActivity(intentCreateIntentWithItem);
                Context contextRequireContext = themeHomeFragment.requireContext();
                AppEventReporter.Params params = AppUtils.createEventParams(contextRequireContext);
                String title = pageItem.getTitle();
                // A card with no title is reported with an empty name.
                if (title == null) {
                    title = "";
                }
                params.put("name", title);
                params.put("key", "");
                params.put("tab", str);
                AppEventReporter.report(themeHomeFragment.requireActivity(), "keyboard_page", "card_click", params);
                return Unit.INSTANCE;
            }

            public ThemeItemClickListener() {
                super(1);
            }
        }
        this.themeAdapter.itemClickListener = new ThemeItemClickListener();
        final class ThemeRetryListener extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Retry from the status page resets the failure flag and repeats the load
                // initViews started, with the request key already stored on the view model.
                ThemeViewModel viewModel = ThemeHomeFragment.this.getViewModel();
                viewModel.loadFailed.setValue(Boolean.FALSE);
                viewModel.loadThemes();
                return Unit.INSTANCE;
            }

            public ThemeRetryListener() {
                super(0);
            }
        }
        this.binding.statusPage.setRetryListener(new ThemeRetryListener());
    }

    @Override
    public final void initViews() {
        Object obj = "";
        Bundle arguments = this.getArguments();
        // Missing arguments or missing keys fall back to empty strings for both the key and the
        // tab name.
        String string = arguments != null ? arguments.getString("request_api_key", "") : "";
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            Object string2 = arguments2.getString("tab_name", "");
            obj = string2;
            if (string2 == null) {
                obj = "";
            }
        }
        this.tabName = (String) obj;
        ThemeViewModel viewModel = getViewModel();
        // The key is stored before the first loadThemes call, and retries find it already on the
        // view model.
        viewModel.requestKey = string;
        viewModel.loadThemes();
        RecyclerView recyclerView = this.binding.recyclerList;
        // A vertical grid with two columns; the manager is read back below to attach the span
        // lookup.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.themeAdapter);
        RecyclerView.LayoutManager layoutManager = this.binding.recyclerList.getLayoutManager();
        // The instanceof check leaves gridLayoutManager null if another kind of manager were set,
        // which skips the span setup.
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(2);
            // ThemeSpanSizeLookup decides how many of the two columns each position takes.
            gridLayoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        }
        this.binding.recyclerList.addOnScrollListener(new ThemeScrollListener(this));
    }

    @Override
    public final void onDestroyView() {
        // The adapter outlives the view, so the destroyed grid lets go of it.
        this.binding.recyclerList.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        // Reports tab_show on every resume, including returns from the detail screen, tagged with
        // the current tab name.
        super.onResume();
        Context contextRequireContext = requireContext();
        AppEventReporter.Params params = AppUtils.createEventParams(contextRequireContext);
        params.put("tab", this.tabName);
        AppEventReporter.report(requireActivity(), "keyboard_page", "tab_show", params);
    }
}
