/*
 * Runs the keyboard try-out screen. It reads what to show from Intent extras, applies or previews
 * the requested theme, brings up the system keyboard on a text field, and reports events and loads
 * ads around it. IntentFactory builds the launching Intents, and initViews reads them back into
 * tryoutType, packageName, source and target, which the lifecycle callbacks and event helpers then
 * consult. createBinding, initViews, initObservers and initWindow override BindingActivity hooks,
 * and TryoutViewModel holds the LiveData that refreshInstallState and initObservers write and
 * observe. A KeyboardHeightWatcher tracks keyboard visibility, and its listener drives a one-time
 * rating prompt.
 */
package com.bralerix.ui.tryout;

import ads.AdLoader;
import ads.AdUnit;
import appstate.AppState;
import callbacks.ActivityResultHandler;
import customtheme.CustomTheme;
import databinding.TryoutKeyboardActivityBinding;
import externaltheme.ExternalTheme;
import keyboard.KeyboardHeightWatcher;
import listeners.ActionClickListener;
import listeners.AdListener;
import livetheme.LiveTheme;
import observers.ProgressObserver;
import observers.UiStateObserver;
import packagetheme.PackageTheme;
import rating.RateHelper;
import setup.SetupHelper;
import utils.AppUtils;
import theme.ThemeConfig;
import theme.ThemeInfo;
import tryoutmodel.EventObserver;
import tryoutmodel.TryoutAdapter;
import tryoutmodel.TryoutLaunchTask;
import tryoutmodel.TryoutViewModel;
import util.DisplayUtils;
import util.InputMethodUtils;
import util.ViewUtils;
import window.WindowHelper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.bralerix.data.model.Multiple;
import com.bralerix.event.app.AppEventReporter;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.bralerix.event.app.AppBusEvents;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import runnables.ViewPostRunnable;

public final class TryoutKeyboardActivity extends BindingActivity {
    /**
     * Static entry point for building launch Intents; createIntent uses it with an empty source
     * and no theme.
     */
    public static final IntentFactory Companion = new IntentFactory();
    public final ActivityResultLauncher<Intent> resultLauncher;
    public final ViewModelLazy viewModel;
    /**
     * Defaults to 1 until initViews copies key_tryout_type. Types 1 and 3 count as preview types,
     * and 15 marks a launch without a theme.
     */
    public int tryoutType = 1;
    /**
     * Empty until initViews copies key_package_name. An empty value makes initViews skip applying
     * a theme and go straight to showing the keyboard.
     */
    public String packageName = "";
    public String source = "";
    /**
     * Filled only from key_target; IntentFactory never sets that extra, so it stays empty for
     * Intents built there.
     */
    public String target = "";
    public final TryoutAdapter adapter = new TryoutAdapter();
    /**
     * Posted by showPreviewFallback, which reuses this one instance for every post.
     */
    public final ViewPostRunnable showPreviewRunnable = new ViewPostRunnable(this, null, 6);
    /**
     * Created in initObservers and detached from the view tree in onDestroy; onDestroy checks for
     * null in case initObservers never ran.
     */
    public KeyboardHeightWatcher keyboardHeightWatcher;
    /**
     * Detached from the native4 ad unit in onDestroy.
     */
    public final AdListener nativeAdListener = new AdListener();
    /**
     * Counts keyboard shows in preferences so that the rating dialog is tied to the second show.
     */
    public final KeyboardHeightWatcher.Listener keyboardStateListener = new KeyboardHeightWatcher.Listener() {
        @Override
        public final void onKeyboardShown() {
            TryoutKeyboardActivity activity = TryoutKeyboardActivity.this;
            RateHelper rateHelper = new RateHelper(activity);
            boolean rateAvailable = rateHelper.isRateAvailable();
            int count = rateHelper.prefs.getInt("setup_keyboard_complete_count", 0);
            // Trace with rating available: a stored 0 becomes 1 with no dialog. A stored 1 becomes
            // 2, which shows the dialog, sets the rate flag and reports the event. Once the count
            // is 2 this block stops running, so the dialog is reached only on that transition.
            if (count < 2 && rateAvailable) {
                int newCount = count + 1;
                if (newCount == 2) {
                    rateHelper.showRateDialog(activity, null);
                    rateHelper.prefs.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
                    AppEventReporter.report(activity, "theme_rate_dialog", "rate_dialog_show", null);
                }
                // The new count is saved whether or not the dialog was shown, so the next keyboard
                // show sees it.
                rateHelper.prefs.edit().putInt("setup_keyboard_complete_count", newCount).apply();
            }
        }

        @Override
        public final void onKeyboardHidden() {
        }
    };

    public static final Intent createIntent(Context context) {
        // With no theme, buildIntent falls to its last branch, producing type 15 with an empty
        // package name and an empty source.
        return Companion.buildIntent(context, "", null);
    }

    @Override
    public final String getPageName() {
        return "TryoutKeyboardActivity";
    }

    /**
     * IntentFactory gives 1 to package themes and 3 to external themes. Only these types call set,
     * pause and resume on keyboardContainer.
     */
    public final boolean isPreviewType() {
        int i = this.tryoutType;
        return i == 1 || i == 3;
    }

    /**
     * Each hash branch is confirmed with equals, so a colliding string falls to packageName.
     * more_keyboard yields target, diy and keyboard yield themselves, and any other source,
     * including empty, yields packageName.
     */
    public final String getKeyName() {
        String str = this.source;
        int hashCode = str.hashCode();
        if (hashCode != -1240639087) {
            if (hashCode != 99476) {
                if (hashCode == 503739367 && str.equals("keyboard")) {
                    return "keyboard";
                }
            } else if (str.equals("diy")) {
                return "diy";
            }
        } else return str.equals("more_keyboard") ? this.target : this.packageName;
        return this.packageName;
    }

    /**
     * Tries the package, external, custom and then fallback theme for packageName. A match is applied and
     * posts true to applyResult; no match posts false. LiveData.setValue must run on the main
     * thread.
     */
    public final void refreshInstallState() {
        TryoutViewModel tryoutViewModel = getViewModel();
        String packageName = this.packageName;
        ThemeConfig themeConfig = ThemeConfig.Holder.INSTANCE;
        ThemeInfo themeInfo = themeConfig.findPackageTheme(packageName);
        if (themeInfo == null) {
            themeInfo = themeConfig.findExternalTheme(packageName);
        }
        if (themeInfo == null) {
            // Custom themes are matched on themePackage. The themeInfo == null guard ends the loop
            // at the first match.
            Iterator iterator = ((ArrayList) themeConfig.getCustomThemes()).iterator();
            while (iterator.hasNext() && themeInfo == null) {
                CustomTheme customTheme = (CustomTheme) iterator.next();
                if (Intrinsics.areEqual(customTheme.themePackage, packageName)) {
                    themeInfo = customTheme;
                }
            }
        }
        if (themeInfo == null) {
            themeInfo = ThemeConfig.Holder.INSTANCE.findFallbackTheme(packageName);
        }
        MutableLiveData<Boolean> result;
        Boolean applied;
        if (themeInfo == null) {
            result = tryoutViewModel.applyResult;
            applied = Boolean.FALSE;
        } else {
            // The theme is applied before the result is posted, so observers of applyResult see
            // true only after ThemeConfig holds the new theme.
            ThemeConfig.Holder.INSTANCE.applyTheme(themeInfo);
            result = tryoutViewModel.applyResult;
            applied = Boolean.TRUE;
        }
        result.setValue(applied);
    }

    public final TryoutViewModel getViewModel() {
        return (TryoutViewModel) this.viewModel.getValue();
    }

    /**
     * A false return from showKeyboard means the system keyboard could not be raised on the try
     * field, so the in-app preview fallback runs instead.
     */
    public final void checkPreviewAndShow() {
        if (!InputMethodUtils.showKeyboard(this, ((TryoutKeyboardActivityBinding) getBinding()).etKeyboardTry)) {
            showPreviewFallback();
        }
    }

    @Override // base.BindingActivity
    public final ViewBinding createBinding() {
        // Each lookup stores its id in i before searching, so the first missing view stops the
        // nesting and its id reaches the exception at the end.
        View inflate = getLayoutInflater().inflate((int) com.ikeyboard.theme.racing.sports.car.R.layout.tryout_keyboard_activity, null, false);
        int i = com.ikeyboard.theme.racing.sports.car.R.id.KeyboardContainer;
        KeyboardPreviewView keyboardPreviewView = (KeyboardPreviewView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.KeyboardContainer);
        if (keyboardPreviewView != null) {
            i = com.ikeyboard.theme.racing.sports.car.R.id.adContainer;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.adContainer);
            if (frameLayout2 != null) {
                i = com.ikeyboard.theme.racing.sports.car.R.id.bgIV;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.bgIV);
                if (appCompatImageView != null) {
                    i = com.ikeyboard.theme.racing.sports.car.R.id.et_keyboard_try;
                    AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.et_keyboard_try);
                    if (appCompatEditText != null) {
                        i = com.ikeyboard.theme.racing.sports.car.R.id.flActivate;
                        FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.flActivate);
                        if (frameLayout3 != null) {
                            i = com.ikeyboard.theme.racing.sports.car.R.id.flPreview;
                            FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.flPreview);
                            if (frameLayout4 != null) {
                                i = com.ikeyboard.theme.racing.sports.car.R.id.inputView;
                                View findChildViewById = ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.inputView);
                                if (findChildViewById != null) {
                                    i = com.ikeyboard.theme.racing.sports.car.R.id.ivEmojiAction;
                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.ivEmojiAction);
                                    if (appCompatImageView2 != null) {
                                        i = com.ikeyboard.theme.racing.sports.car.R.id.keyPopupTV;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.keyPopupTV);
                                        if (textView != null) {
                                            i = com.ikeyboard.theme.racing.sports.car.R.id.keyboardBackgroundIV;
                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.keyboardBackgroundIV);
                                            if (imageView != null) {
                                                i = com.ikeyboard.theme.racing.sports.car.R.id.keyboardParent;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.keyboardParent);
                                                if (constraintLayout != null) {
                                                    i = com.ikeyboard.theme.racing.sports.car.R.id.keyboardView;
                                                    KeyboardView keyboardView = (KeyboardView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.keyboardView);
                                                    if (keyboardView != null) {
                                                        i = com.ikeyboard.theme.racing.sports.car.R.id.moreOptionIV;
                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.moreOptionIV);
                                                        if (imageView2 != null) {
                                                            i = com.ikeyboard.theme.racing.sports.car.R.id.recyclerList;
                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.recyclerList);
                                                            if (recyclerView != null) {
                                                                // The inflated root is a ConstraintLayout and is
                                                                // passed twice to the binding constructor, once as
                                                                // the root view and once as rootLayout.
                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;
                                                                i = com.ikeyboard.theme.racing.sports.car.R.id.stickerIV;
                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.stickerIV);
                                                                if (imageView3 != null) {
                                                                    i = com.ikeyboard.theme.racing.sports.car.R.id.stripeView;
                                                                    FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.stripeView);
                                                                    if (frameLayout5 != null) {
                                                                        i = com.ikeyboard.theme.racing.sports.car.R.id.toolBar;
                                                                        TryToolBarLayout tryToolBarLayout = (TryToolBarLayout) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.toolBar);
                                                                        if (tryToolBarLayout != null) {
                                                                            i = com.ikeyboard.theme.racing.sports.car.R.id.tvActivate;
                                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.racing.sports.car.R.id.tvActivate);
                                                                            if (appCompatTextView != null) {
                                                                                return new TryoutKeyboardActivityBinding(constraintLayout2, keyboardPreviewView, frameLayout2, appCompatImageView, appCompatEditText, frameLayout3, frameLayout4, findChildViewById, recyclerView, constraintLayout2, frameLayout5, tryToolBarLayout, appCompatTextView);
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
        // Reached only when some lookup returned null. getResourceName turns the stored id into a
        // readable name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // base.BindingActivity
    public final void initObservers() {
        // Seeds the list with one title item holding the current time in HH:mm form, for example
        // 14:05, so the screen opens with that header.
        TryoutViewModel tryoutViewModel = getViewModel();
        SetupHelper.needsSetup(this);
        ArrayList<Multiple> list = new ArrayList<>(2);
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
        list.add(new TryoutKeyboardTitle(0, currentTime));
        tryoutViewModel.items.setValue(list);
        ConstraintLayout constraintLayout = ((TryoutKeyboardActivityBinding) getBinding()).rootLayout;
        KeyboardHeightWatcher.Listener keyboardStateListener2 = this.keyboardStateListener;
        // The watcher compares the root layout against the full screen height.
        // keyboardStateListener is added right after creation so that the watcher reports keyboard
        // shows to it.
        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(constraintLayout, DisplayUtils.getScreenHeight(this));
        this.keyboardHeightWatcher = watcher;
        watcher.listeners.add(keyboardStateListener2);
        // All three observers are tied to this activity's lifecycle, so they stop receiving
        // updates when it is destroyed.
        getViewModel().uiState.observe(this, new UiStateObserver(this, 10));
        getViewModel().progress.observe(this, new ProgressObserver(this, 8));
        getViewModel().events.observe(this, EventObserver.INSTANCE);
        FrameLayout frameLayout = ((TryoutKeyboardActivityBinding) getBinding()).adContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.adContainer");
        AdLoader adLoader = AdLoader.INSTANCE;
        // Both calls use the same banner key: the banner is first displayed into adContainer, then
        // a load is requested.
        adLoader.showAd(frameLayout, "max_banner", null, this);
        adLoader.loadAd(this, "max_banner", null);
    }

    @Override // base.BindingActivity
    public final void initViews() {
        // Missing extras fall back to type 1 and empty strings, so the later equals, length and
        // hashCode calls on these fields never see null.
        Intent intent = getIntent();
        if (intent != null) {
            int intExtra = intent.getIntExtra("key_tryout_type", 1);
            this.tryoutType = intExtra;
            String stringExtra = intent.getStringExtra("key_package_name");
            if (stringExtra == null) {
                stringExtra = "";
            }
            this.packageName = stringExtra;
            String stringExtra2 = intent.getStringExtra("key_source");
            if (stringExtra2 == null) {
                stringExtra2 = "";
            }
            this.source = stringExtra2;
            String stringExtra3 = intent.getStringExtra("key_target");
            if (stringExtra3 == null) {
                stringExtra3 = "";
            }
            this.target = stringExtra3;
        }
        // Only preview types hand the package name to the preview container.
        if (isPreviewType()) {
            ((TryoutKeyboardActivityBinding) getBinding()).keyboardContainer.set(this.packageName);
        }
        RecyclerView recyclerView = ((TryoutKeyboardActivityBinding) getBinding()).recyclerList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        // TryoutLaunchTask runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TryoutLaunchTask(this, null));
        ((TryoutKeyboardActivityBinding) getBinding()).toolBar.setThemePackage(this.packageName);
        // With a package name and setup complete, a theme that is not yet applied goes through
        // refreshInstallState, and an applied one goes to checkPreviewAndShow. If setup is still
        // needed, nothing happens here. Without a package name, the keyboard is tried regardless
        // of setup. onPostResume tries again on every resume.
        if (this.packageName.length() != 0) {
            boolean needsSetup = SetupHelper.needsSetup(this);
            boolean themeApplied = ThemeConfig.Holder.INSTANCE.isThemeApplied(this.packageName);
            if (!needsSetup) {
                if (!themeApplied) {
                    refreshInstallState();
                } else {
                    checkPreviewAndShow();
                }
            }
        } else {
            checkPreviewAndShow();
        }
        ((TryoutKeyboardActivityBinding) getBinding()).toolBar.setNavigationListener(new NavigationBack());
        ((TryoutKeyboardActivityBinding) getBinding()).tvActivate.setOnClickListener(new ActionClickListener(this, 8));
        // Type 15 reports its own layout event and skips the theme_apply_page report; the views
        // above are already set up by this point.
        if (this.tryoutType == 15) {
            AppEventReporter.Params builder = AppUtils.createEventParams(App.getContext());
            AppEventReporter.report(App.getContext(), "check_out_activity_layout", "check_out_activity_layout_kb_open", builder);
            return;
        }
        // Example: source more_keyboard with target T reports name T and key T. An empty source
        // reports the toolbar title as name and packageName as key.
        AppEventReporter.Params builder = AppUtils.createEventParams(App.getContext());
        builder.put("name", getThemeNameForSource());
        builder.put("key", getKeyName());
        builder.put("n", String.valueOf(AppState.getOpenCount(this)));
        builder.put("source", this.source);
        AppEventReporter.report(App.getContext(), "theme_apply_page", "show", builder);
    }

    @Override
    public final void initWindow() {
        // The base window setup runs first, so WindowHelper's changes are applied on top of it.
        super.initWindow();
        WindowHelper.apply(this);
    }

    @Override
    public final void finish() {
        // The apply ad requested in onResume is shown, when present, before finishing. The toolbar
        // back path reaches this too, through NavigationBack.
        AdUnit adUnit = AdLoader.INSTANCE.getAd("apply");
        if (adUnit != null) {
            adUnit.show(this);
        }
        super.finish();
    }

    @Override
    public final void onDestroy() {
        // Listener removal and layout-observer removal both happen before super.onDestroy.
        AdListener listener = this.nativeAdListener;
        Intrinsics.checkNotNullParameter(listener, "listener");
        AdUnit adUnit = AdLoader.INSTANCE.getAd("native4");
        if (adUnit != null) {
            adUnit.removeListener(listener);
        }
        KeyboardHeightWatcher watcher = this.keyboardHeightWatcher;
        if (watcher != null) {
            watcher.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
        }
        // Posts bus event 23 on the default EventBus each time this screen is destroyed.
        AppBusEvents.post(23, null, EventBus.getDefault());
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the preview container only for preview types, matching onResume.
        if (isPreviewType()) {
            ((TryoutKeyboardActivityBinding) getBinding()).keyboardContainer.pause();
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Runs after every resume. Once setup is done, it asks for the system keyboard on
        // etKeyboardTry and falls back to the preview if that fails, so the fallback can be posted
        // from here as well as from initViews.
        if (!SetupHelper.needsSetup(this) && !InputMethodUtils.showKeyboard(this, ((TryoutKeyboardActivityBinding) getBinding()).etKeyboardTry)) {
            showPreviewFallback();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdLoader adLoader = AdLoader.INSTANCE;
        // Both loads are requested on every resume. finish shows the apply ad, and onDestroy
        // detaches from native4.
        adLoader.loadAd(this, "native4", null);
        adLoader.loadAd(this, "apply", null);
        if (isPreviewType()) {
            ((TryoutKeyboardActivityBinding) getBinding()).keyboardContainer.resume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with onStop, so the app-wide foreground flag is true only between this screen's
        // start and stop.
        AppState.setInForeground(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppState.setInForeground(false);
    }

    /**
     * Set as the toolbar's navigation listener. It hides the keyboard first, then calls finish,
     * which may show the apply ad.
     */
    final class NavigationBack extends Lambda implements Function0 {
        NavigationBack() {
            super(0);
        }

        @Override // Function0
        public final Object invoke() {
            InputMethodUtils.hideKeyboard(TryoutKeyboardActivity.this);
            TryoutKeyboardActivity.this.finish();
            return Unit.INSTANCE;
        }
    }

    /**
     * Uses the same source switch as getKeyName, but unmatched sources use the toolbar title
     * instead of packageName. It therefore relies on initViews calling setThemePackage before the
     * report is built.
     */
    public final String getThemeNameForSource() {
        String str = this.source;
        switch (str.hashCode()) {
            case -1240639087:
                if (str.equals("more_keyboard")) {
                    return this.target;
                }
                return ((TryoutKeyboardActivityBinding) getBinding()).toolBar.getThemeName();
            case 99476:
                if (str.equals("diy")) {
                    return "diy";
                }
                return ((TryoutKeyboardActivityBinding) getBinding()).toolBar.getThemeName();
            case 503739367:
                if (str.equals("keyboard")) {
                    return "keyboard";
                }
                return ((TryoutKeyboardActivityBinding) getBinding()).toolBar.getThemeName();
            default:
                return ((TryoutKeyboardActivityBinding) getBinding()).toolBar.getThemeName();
        }
    }

    public TryoutKeyboardActivity() {
        // registerForActivityResult is called during construction, before the activity is started,
        // as the Activity Result API requires.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul…        }\n        }\n    }");
        this.resultLauncher = registerForActivityResult;
        // The view model is resolved lazily from the activity's ViewModelStore on the first
        // getViewModel call, so that call must come after the activity is attached.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TryoutViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory);
    }

    /**
     * Hands the preview frame and activate label to ViewUtils.gone, then posts showPreviewRunnable after 200
     * ms on the try field. Each call posts it again, because postDelayed does not drop duplicates.
     */
    public final void showPreviewFallback() {
        FrameLayout frameLayout = ((TryoutKeyboardActivityBinding) getBinding()).flPreview;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.flPreview");
        ViewUtils.gone(frameLayout);
        AppCompatTextView appCompatTextView = ((TryoutKeyboardActivityBinding) getBinding()).tvActivate;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvActivate");
        ViewUtils.gone(appCompatTextView);
        ((TryoutKeyboardActivityBinding) getBinding()).etKeyboardTry.postDelayed(this.showPreviewRunnable, 200);
    }

    /**
     * Maps the theme type to a tryout type: CustomTheme gives 4, PackageTheme 1, ExternalTheme 3
     * and LiveTheme 5. Anything else, including null, gives 15 with an empty package name. Custom
     * and live themes pass themePackage, while package and external themes pass packageName.
     */
    public static final class IntentFactory {
        public final Intent buildIntent(Context context, String source, ThemeInfo themeInfo) {
            Intent intent;
            Intrinsics.checkNotNullParameter(context, "context");
            if (themeInfo instanceof CustomTheme) {
                CustomTheme customTheme = (CustomTheme) themeInfo;
                intent = createIntentForType(context, 4, source);
                intent.putExtra("key_package_name", customTheme.themePackage);
            } else if (themeInfo instanceof PackageTheme) {
                String packageName = ((PackageTheme) themeInfo).packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "theme.packageName");
                intent = createPackageIntent(context, packageName, source);
            } else if (themeInfo instanceof ExternalTheme) {
                String packageName = ((ExternalTheme) themeInfo).packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "theme.packageName");
                intent = createPreviewIntent(context, packageName, source);
            } else if (themeInfo instanceof LiveTheme) {
                LiveTheme liveTheme = (LiveTheme) themeInfo;
                intent = createIntentForType(context, 5, source);
                intent.putExtra("key_package_name", liveTheme.themePackage);
            } else {
                intent = new Intent(context, TryoutKeyboardActivity.class);
                intent.putExtra("key_tryout_type", 15);
                intent.putExtra("key_package_name", "");
                intent.putExtra("key_source", source);
            }
            return intent;
        }

        /**
         * Sets only the type and source. Callers add key_package_name themselves, and a missing
         * value reads back as empty in initViews.
         */
        public final Intent createIntentForType(Context context, int type, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", type);
            intent.putExtra("key_source", source);
            return intent;
        }

        /**
         * Type 1 is a preview type, so the resulting screen drives the preview container with this
         * package name.
         */
        public final Intent createPackageIntent(Context context, String packageName, String source) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = createIntentForType(context, 1, source);
            intent.putExtra("key_package_name", packageName);
            return intent;
        }

        /**
         * Builds the type-3 Intent directly rather than through createIntentForType, with the same
         * three extras.
         */
        public final Intent createPreviewIntent(Context context, String packageName, String source) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", 3);
            intent.putExtra("key_package_name", packageName);
            intent.putExtra("key_source", source);
            return intent;
        }
    }
}
