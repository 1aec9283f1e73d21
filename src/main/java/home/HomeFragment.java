/*
 * Hosts the keyboard home screen: a live keyboard preview with an apply button, a collapsing app
 * bar over a tabbed ViewPager2, and a status view for load failures. createBinding inflates the
 * layout and fails fast if a required view is absent. initViews wires the pager, tabs, app bar and
 * back handling, while initObservers sets the click handlers, observes the view model's LiveData
 * and starts the first data load. Taps on the apply button or the preview go through
 * handleApplyClick, which either launches keyboard setup through the registered result launcher or
 * opens the try-out screen, then reports an event. Visibility changes start and stop the preview.
 */
package home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import actions.ClickAction;

import base.BindingFragment;

import click.FunctionClickListener;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.event.app.AppEventReporter;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.weiget.StatusPageView;

import databinding.FragmentHomeBinding;

import extras.SetupExtras;

import homepager.HomePagerAdapter;

import image.BackgroundLoader;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.observers.ChangeObserver;
import observers.ValueObserver;

import setup.SetupHelper;

import tabstyle.TabSelectedStyleListener;
import tabstyle.TabStyles;

import utils.AppUtils;

import callbacks.BackPressHandler;

import clicks.ScreenClickListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HomeFragment extends BindingFragment<FragmentHomeBinding> {

    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the fragment is created; handleApplyClick uses it to start the setup screen, and results go
     * to LauncherResultCallback.
     */
    public final ActivityResultLauncher<Intent> activityLauncher;

    public static final Companion companion = new Companion();
    public final BackPressHandler backCallback;
    /**
     * Created in initViews and attached only after the pager has its adapter.
     */
    public TabLayoutMediator tabLayoutMediator;
    /**
     * Resolved once from resources in initViews, together with the next color and the drawable.
     */
    @ColorInt
    public int expandedColor;
    @ColorInt
    public int neonBgColor;
    public Drawable expandedBackground;
    public HomePagerAdapter homePagerAdapter;
    /**
     * Resolved on the first getViewModel call from the view model store that OwnerStoreProducer
     * obtains through the owner OwnerProducer supplies.
     */
    public final Lazy viewModel;
    public int tabIndex;

    public static final class Companion { }

    public HomeFragment() {
        super();
        this.activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new LauncherResultCallback(this));
        OwnerProducer ownerProducer = new OwnerProducer(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(HomeViewModel.class),
                new OwnerStoreProducer(ownerProducer),
                null);
        this.backCallback = new BackPressHandler(this, 4);
    }

    /**
     * The first call creates the view model or fetches it from the store, and later calls return
     * that same instance.
     */
    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModel.getValue();
    }

    @Override
    public final FragmentHomeBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Views are looked up one by one, and i always holds the ID being checked, so the
        // exception at the end names the first view the layout lacks.
        View inflate = layoutInflater.inflate(R.layout.fragment_keyboard_home, viewGroup, false);
        int i = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardPreviewView = (KeyboardPreviewView) ViewBindings.findChildViewById(inflate, R.id.KeyboardContainer);
        if (keyboardPreviewView != null) {
            i = R.id.appActionBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appActionBar);
            if (appBarLayout != null) {
                i = R.id.app_more;
                AppCompatImageView appCompatImageViewV = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.app_more);
                if (appCompatImageViewV != null) {
                    i = R.id.applyV;
                    RippleTextView rippleTextView = (RippleTextView) ViewBindings.findChildViewById(inflate, R.id.applyV);
                    if (rippleTextView != null) {
                        i = R.id.bgIV;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.bgIV);
                        if (appCompatImageView2 != null) {
                            i = R.id.categoryStatusView;
                            StatusPageView statusPageView = (StatusPageView) ViewBindings.findChildViewById(inflate, R.id.categoryStatusView);
                            if (statusPageView != null) {
                                i = R.id.collapsingToolBar;
                                // Some views, like this collapsing toolbar, only have to exist and
                                // are not passed to the binding.
                                if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, R.id.collapsingToolBar) != null) {
                                    i = R.id.diyFloatAction;
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.diyFloatAction);
                                    if (appCompatImageView3 != null) {
                                        i = R.id.keyPopupTV;
                                        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.keyPopupTV) != null) {
                                            i = R.id.keyboardBackgroundIV;
                                            if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.keyboardBackgroundIV) != null) {
                                                i = R.id.keyboardView;
                                                if ((KeyboardView) ViewBindings.findChildViewById(inflate, R.id.keyboardView) != null) {
                                                    i = R.id.moreOptionIV;
                                                    if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.moreOptionIV) != null) {
                                                        i = R.id.splash_install_view;
                                                        if ((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.splash_install_view) != null) {
                                                            i = R.id.stickerIV;
                                                            if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.stickerIV) != null) {
                                                                i = R.id.stripeView;
                                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.stripeView);
                                                                if (frameLayout != null) {
                                                                    i = R.id.tabLayout;
                                                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tabLayout);
                                                                    if (tabLayout != null) {
                                                                        i = R.id.toolBar;
                                                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.toolBar);
                                                                        if (frameLayout2 != null) {
                                                                            i = R.id.viewPager2;
                                                                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, R.id.viewPager2);
                                                                            if (viewPager2 != null) {
                                                                                // The root is cast to CoordinatorLayout, so the
                                                                                // layout's top element has to be one.
                                                                                return new FragmentHomeBinding((CoordinatorLayout) inflate, keyboardPreviewView, appBarLayout, appCompatImageViewV, rippleTextView, appCompatImageView2, statusPageView, appCompatImageView3, frameLayout, tabLayout, frameLayout2, viewPager2);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initObservers() {
        KeyboardPreviewView keyboardPreviewView = this.binding.KeyboardContainer;
        String packageName = requireContext().getPackageName();
        // The preview is given this app's package name, the same name openTryoutKeyboard passes to
        // the try-out screen.
        keyboardPreviewView.set(packageName);
        View viewApplyV = this.binding.applyV;
        final class ApplyClickListener extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                HomeFragment.handleApplyClick(HomeFragment.this, true);
                return Unit.INSTANCE;
            }

            public ApplyClickListener() {
                super(1);
            }
        }
        // FunctionClickListener adapts the one-argument Kotlin function to a click listener; the
        // apply button passes true, so the click is reported as apply_click.
        viewApplyV.setOnClickListener(new FunctionClickListener(new ApplyClickListener()));
        View view = this.binding.KeyboardContainer;
        final class PreviewClickListener extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                HomeFragment.handleApplyClick(HomeFragment.this, false);
                return Unit.INSTANCE;
            }

            public PreviewClickListener() {
                super(1);
            }
        }
        // A tap on the preview itself runs the same flow with false, which is reported as
        // preview_click.
        view.setOnClickListener(new FunctionClickListener(new PreviewClickListener()));
        final class RetryListener extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                HomeViewModel viewModel = HomeFragment.this.getViewModel();
                // Retry starts a new HomeDataLoader in the view model scope, the same coroutine
                // the initial load below uses, so a retry repeats the whole load.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeDataLoader(viewModel, null));
                return Unit.INSTANCE;
            }

            public RetryListener() {
                super(0);
            }
        }
        this.binding.categoryStatusView.setRetryListener(new RetryListener());
        // Both observers use the fragment itself as lifecycle owner, so they stay registered until
        // the fragment is destroyed, not just its view.
        getViewModel().homeState.observe(this, new ChangeObserver(this, 3));
        getViewModel().pageStatus.observe(this, new ValueObserver(this, 4));
        HomeViewModel viewModel = getViewModel();
        // Starts loading the home data in the view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeDataLoader(viewModel, null));
    }

    @Override
    public final void initViews() {
        this.binding.appMore.setOnClickListener(new ScreenClickListener(this, 4));
        this.binding.diyFloatAction.setOnClickListener(new ClickAction(this, 7));
        Context contextRequireContext = requireContext();
        // These resources are kept in fields and are all set before the app bar offset listener is
        // added below.
        this.expandedBackground = ContextCompat.getDrawable(contextRequireContext, R.drawable.bg_shape_home_tablayout_expanded);
        this.expandedColor = ContextCompat.getColor(contextRequireContext, R.color.bg_home_expanded_color);
        this.neonBgColor = ContextCompat.getColor(contextRequireContext, R.color.neon_bg_color);
        // Added after the colors and drawable are loaded, so they are already set when the first
        // offset change arrives.
        this.binding.appActionBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        FragmentActivity fragmentActivityRequireActivity2 = requireActivity();
        AppCompatImageView appCompatImageView = this.binding.bgIV;
        // Loads the background image into bgIV, using the activity as context.
        BackgroundLoader.loadBackground(fragmentActivityRequireActivity2, appCompatImageView);
        HomePageProvider pageProvider = HomePageProvider.INSTANCE;
        // The adapter is set on the pager before the mediator is created and attached, because
        // TabLayoutMediator.attach throws if the pager has no adapter.
        this.homePagerAdapter = new HomePagerAdapter(this, pageProvider);
        ViewPager2 viewPager2 = this.binding.viewPager2;
        viewPager2.setAdapter(this.homePagerAdapter);
        TabLayout tabLayout = this.binding.tabLayout;
        // HomeTabTitles configures each tab for its page position when the mediator attaches.
        this.tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new HomeTabTitles(this));
        Pair<Integer, Integer> textColors = TabStyles.textColors();
        // TabStyles supplies the pair of text colors that this listener applies as the tab
        // selection changes.
        TabSelectedStyleListener styleListener = new TabSelectedStyleListener(tabLayout, textColors);
        tabLayout.addOnTabSelectedListener(styleListener);
        // Bound to the view lifecycle, so the dispatcher removes the callback when the view is
        // destroyed, and initViews adds it again for the next view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backCallback);
        // Attached last: this fills the tabs from the adapter and keeps tab selection and the
        // current page in step.
        this.tabLayoutMediator.attach();
    }

    /**
     * fromApplyButton is true for the apply button and false for a tap on the preview. It only chooses the
     * reported event name, and the event is sent after either branch has started its screen.
     */
    public static final void handleApplyClick(HomeFragment homeFragment, boolean fromApplyButton) {
        // Runs the keyboard setup when needed, otherwise opens the try-out screen.
        if (SetupHelper.needsSetup(homeFragment.requireActivity())) {
            // SetupExtras.create builds the bundle the setup intent carries. Going through
            // activityLauncher rather than startActivity sends the setup result back to
            // LauncherResultCallback.
            Bundle bundleM = SetupExtras.create();
            SetupKeyboardActivity.Companion setupCompanion = SetupKeyboardActivity.Companion;
            FragmentActivity fragmentActivityRequireActivity = homeFragment.requireActivity();
            AppUtils.launchIntent(homeFragment.activityLauncher, setupCompanion.newIntent(fragmentActivityRequireActivity, bundleM));
        } else {
            homeFragment.openTryoutKeyboard();
        }
        String str = fromApplyButton ? "apply_click" : "preview_click";
        // getContext returns null once the fragment is detached, while requireContext throws
        // instead; the nullable one goes to report and the required one builds the parameters.
        Context context = homeFragment.getContext();
        Context contextRequireContext = homeFragment.requireContext();
        AppEventReporter.report(context, "keyboard_page", str, AppUtils.createEventParams(contextRequireContext));
    }

    /**
     * Opens the try-out screen for this app's own package with the label keyboard; a null package
     * name is passed as an empty string.
     */
    public final void openTryoutKeyboard() {
        TryoutKeyboardActivity.IntentFactory intentFactory = TryoutKeyboardActivity.Companion;
        FragmentActivity fragmentActivityRequireActivity2 = requireActivity();
        String packageName = requireContext().getPackageName();
        startActivity(intentFactory.createPackageIntent(fragmentActivityRequireActivity2, packageName == null ? "" : packageName, "keyboard"));
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        // The preview runs only while the fragment is visible and stops when it is hidden.
        if (visible) {
            this.binding.KeyboardContainer.startPreview();
        } else {
            this.binding.KeyboardContainer.stopPreview();
        }
    }
}
