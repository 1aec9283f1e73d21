/*
 * Shows a theme's detail page as a translucent dialog-style activity, or a keyboard-setup prompt
 * when the launching intent's "theme_details_type" extra is 1. loadIntentData copies the intent's
 * key, package name and source into a ThemeDetailViewModel and starts loading the theme by key.
 * initViews registers a local broadcast receiver for download progress and status, attaches
 * lifecycle-bound observers to the view model's LiveData, and wires the two action views to
 * handleActionClick. A click starts a download through PackThemeDownloadService, opens the tryout
 * keyboard or launches keyboard setup, depending on the mode and the current DownloadState. The
 * receiver registered in initViews is removed in onDestroy.
 */
package com.bralerix.ui.themes.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdLoader;
import ads.AdUnit;

import base.BindingActivity;

import databinding.ThemeDetailBinding;

import click.FunctionClickListener;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.racing.sports.car.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.event.app.AppBusEvents;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import utils.AppUtils;

import theme.ThemeConfig;
import config.ThemeListener;

import download.DownloadRecorder;

import com.bralerix.event.app.AppEventReporter;

import java.util.Objects;

import setup.SetupHelper;

import listeners.DownloadStartObserver;
import listeners.ProgressObserver;
import listeners.TipObserver;

import app.observers.ChangeObserver;
import observers.ThemeObserver;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import extras.SetupExtras;

import kotlin.text.StringsKt;

import themedetail.DownloadResultListener;
import app.download.ui.DownloadState;
import app.download.ui.DownloadViewModel;
import themedetail.LoadThemeTask;
import themedetail.SetupResultCallback;
import app.download.ui.ThemeDetailViewModel;

import watchers.DownloadStateObserver;
import watchers.MissingThemeObserver;

import clicks.DetailClickListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import util.ViewUtils;

/**
 * Layout creation, intent parsing and view setup are hooks called by BindingActivity; this class
 * fills them in and adds the download and tryout flow.
 */
public final class ThemeDetailActivity extends BindingActivity {
    /**
     * Shared static builder; newIntent uses it, and other screens can call createIntent or
     * createIntentWithItem on it directly.
     */
    public static final IntentBuilder intentBuilder = new IntentBuilder();
    /**
     * Assigned in the constructor because AndroidX requires registerForActivityResult to run
     * before the activity is created; SetupResultCallback receives the result of the keyboard
     * setup screen.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Read from the "theme_details_type" extra in loadIntentData and defaults to 0; only the value
     * 1 turns on setup mode, as tested by isSetupMode.
     */
    public int detailsType;
    /**
     * Lazy holder scoped to this activity's ViewModelStore, so the same ThemeDetailViewModel is
     * returned on every access and survives configuration changes.
     */
    public final ViewModelLazy viewModel;
    /**
     * Same lazy scoping as viewModel, but for the DownloadViewModel, which is read through
     * getRelatedViewModel.
     */
    public final ViewModelLazy relatedViewModel;
    /**
     * Turns local download broadcasts into view model updates; registered in initViews and
     * unregistered in onDestroy.
     */
    public final BroadcastReceiver downloadReceiver;

    public ThemeDetailActivity() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ThemeDetailViewModel.class),
                () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        this.relatedViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DownloadViewModel.class),
                () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SetupResultCallback(this));
        this.resultLauncher = launcher;
        this.downloadReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // The inactive flag is inherited from the base activity; while it is set,
                // broadcasts are dropped and the view model is left as it is.
                if (ThemeDetailActivity.this.inactive) {
                    return;
                }
                ThemeDetailViewModel viewModel = ThemeDetailActivity.this.getViewModel();
                if (intent != null) {
                    String action = intent.getAction();
                    // Only broadcasts whose "url" extra matches the view model's downloadUrl are
                    // handled. TextUtils.equals also counts two nulls as a match, so a broadcast
                    // without a url still passes while downloadUrl is unset.
                    if (TextUtils.equals(intent.getStringExtra("url"), viewModel.downloadUrl)) {
                        if (Objects.equals(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {
                            // A broadcast without a "progress" extra publishes -1 to
                            // downloadProgress.
                            int intExtra = intent.getIntExtra("progress", -1);
                            viewModel.downloadProgress.setValue(Integer.valueOf(intExtra));
                        } else if (Objects.equals(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {
                            int intExtra = intent.getIntExtra("status", -1);
                            boolean booleanExtra = intent.getBooleanExtra("show_tip", false);
                            // Status 1 notifies the global ThemeConfig listener, when one is set,
                            // and posts bus event 46 on the default EventBus.
                            if (intExtra == 1) {
                                ThemeListener callback = ThemeConfig.Holder.INSTANCE.listener;
                                if (callback != null) {
                                    callback.onUpdate(null);
                                }
                                AppBusEvents.post(46, null, EventBus.getDefault());
                            } else if (intExtra == 3 && booleanExtra) {
                                viewModel.showTip.setValue(Boolean.TRUE);
                            }
                            // Runs after every status broadcast, whatever its status value, so the
                            // download state is re-read even when neither branch above fires.
                            viewModel.refreshDownloadState();
                        }
                    }
                }
            }
        };
    }

    /**
     * Builds the base intent with the source and adds the Theme as a Serializable, which
     * loadIntentData reads back with getSerializableExtra under the same "key_theme" key.
     */
    public static final Intent newIntent(Context context, Theme theme, String str) {
        IntentBuilder builder = ThemeDetailActivity.intentBuilder;
        Intent intent = builder.createIntent(context, str);
        intent.putExtra("key_theme", theme);
        return intent;
    }

    /**
     * Shared handler for both action views. In setup mode it either launches keyboard setup or
     * goes straight to the tryout keyboard; otherwise it branches on the current DownloadState and
     * does nothing while that state is null.
     */
    public static final void handleActionClick(ThemeDetailActivity themeDetailActivity) {
        String string;
        Theme theme;
        if (themeDetailActivity.isSetupMode()) {
            // When setup is still needed, SetupKeyboardActivity is started through resultLauncher
            // so that SetupResultCallback sees its result; when it is not, the tryout keyboard
            // opens at once.
            if (SetupHelper.needsSetup(themeDetailActivity)) {
                Bundle bundle = SetupExtras.create();
                Intent intent = new Intent(themeDetailActivity, SetupKeyboardActivity.class);
                intent.putExtra("extra_bundle", bundle);
                AppUtils.launchIntent(themeDetailActivity.resultLauncher, intent);
            } else {
                themeDetailActivity.openTryoutKeyboard();
            }
        } else {
            DownloadState state = themeDetailActivity.getViewModel().downloadState.getValue();
            if (state != null) {
                // Dispatch on the position of the state within the enum
                switch (state.ordinal()) {
                    case 0:
                    case 1:
                        // For ordinals 0 and 1 the theme is opened in the tryout keyboard, and
                        // "dialog" is passed along as the label for the tryout report.
                        themeDetailActivity.openTryoutWithType("dialog");
                        break;
                    case 2:
                    case 5:
                        if (themeDetailActivity.isSetupMode()) {
                            themeDetailActivity.openTryoutKeyboard();
                            break;
                        } else {
                            ThemeDetailViewModel viewModel = themeDetailActivity.getViewModel();
                            String url = viewModel.downloadUrl;
                            // A download needs both a non-blank URL and a non-blank package name;
                            // if either is missing, the click returns without marking the download
                            // as started.
                            if (url == null || StringsKt.isBlank(url) || StringsKt.isBlank(viewModel.packageName)) {
                                return;
                            }
                            // downloadStarted is set before the service is asked to start, so
                            // observers can react to the click right away.
                            viewModel.downloadStarted.setValue(Boolean.TRUE);
                            DownloadRecorder.getInstance().record(viewModel.packageName);
                            Context context = App.getContext();
                            Theme theme2 = viewModel.theme.getValue();
                            String str = null;
                            if (theme2 != null) {
                                // The theme name is only a display label for the download; a
                                // missing theme or missing name falls back to "".
                                string = theme2.name;
                            } else {
                                string = null;
                            }
                            if (string == null) {
                                string = "";
                            }
                            String url2 = viewModel.downloadUrl;
                            Objects.requireNonNull(url2);
                            // The download runs in the service with the application context, so it
                            // does not depend on this activity staying alive; its progress comes
                            // back through downloadReceiver.
                            PackThemeDownloadService.startDownload(context, string, url2, viewModel.packageName);
                            App.getContext();
                            Context context2 = App.getContext();
                            // Builds the analytics parameters for the "download" event from the
                            // theme name, its package name as "key", and the page source.
                            AppEventReporter.Params eventParams = AppUtils.createEventParams(context2);
                            theme = viewModel.theme.getValue();
                            if (theme != null) {
                                str = theme.name;
                            }
                            if (str == null) {
                                str = "";
                            }
                            eventParams.put("name", str);
                            // str is reused here: the key is the theme's pkg_name, or "" when the
                            // theme or its pkg_name is null.
                            eventParams.put("key", theme != null && (str = theme.pkg_name) != null ? str : "");
                            eventParams.put("source", viewModel.source);
                            AppEventReporter.report(App.getContext(), "theme_detail_page", "download", eventParams);
                            return;
                        }
                    // Any other ordinal is ignored, so a click in that state does nothing.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Casts the lazily created DownloadViewModel; the first call creates it in this activity's
     * ViewModelStore.
     */
    public final DownloadViewModel getRelatedViewModel() {
        return (DownloadViewModel) this.relatedViewModel.getValue();
    }

    /**
     * Casts the lazily created ThemeDetailViewModel; every call returns the same instance for this
     * activity's store.
     */
    public final ThemeDetailViewModel getViewModel() {
        return (ThemeDetailViewModel) this.viewModel.getValue();
    }

    /**
     * Setup mode means detailsType is exactly 1; 0, the default, and every other value count as a
     * normal theme page.
     */
    public final boolean isSetupMode() {
        return this.detailsType == 1;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates without a parent and without attaching it. Each required child is then looked
        // up in turn, and i10 records the ID currently being checked so that a failed lookup can
        // be named.
        View layoutInflater = this.getLayoutInflater().inflate(R.layout.theme_detail_activity, null, false);
        int i10 = R.id.adContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(layoutInflater, R.id.adContainer);
        if (frameLayout != null) {
            i10 = R.id.closeIV;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(layoutInflater, R.id.closeIV);
            if (appCompatImageView != null) {
                i10 = R.id.contentLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(layoutInflater, R.id.contentLayout);
                if (linearLayout != null) {
                    i10 = R.id.descTV;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(layoutInflater, R.id.descTV);
                    if (appCompatTextView != null) {
                        i10 = R.id.iconIV;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(layoutInflater, R.id.iconIV);
                        if (appCompatImageView2 != null) {
                            i10 = R.id.ivDownloadComplete;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(layoutInflater, R.id.ivDownloadComplete);
                            if (appCompatImageView3 != null) {
                                i10 = R.id.loadingBar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(layoutInflater, R.id.loadingBar);
                                if (progressBar != null) {
                                    i10 = R.id.nameTV;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(layoutInflater, R.id.nameTV);
                                    if (appCompatTextView2 != null) {
                                        i10 = R.id.pbDownloadPercent;
                                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(layoutInflater, R.id.pbDownloadPercent);
                                        if (progressBar2 != null) {
                                            i10 = R.id.promotionIV;
                                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(layoutInflater, R.id.promotionIV);
                                            if (appCompatImageView4 != null) {
                                                i10 = R.id.tvAction;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(layoutInflater, R.id.tvAction);
                                                if (appCompatTextView3 != null) {
                                                    i10 = R.id.tvDownload;
                                                    AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(layoutInflater, R.id.tvDownload);
                                                    if (appCompatImageView5 != null) {
                                                        i10 = R.id.tvDownloadPercent;
                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(layoutInflater, R.id.tvDownloadPercent);
                                                        if (appCompatTextView4 != null) {
                                                            return new ThemeDetailBinding((ConstraintLayout) layoutInflater, frameLayout, appCompatImageView, appCompatTextView, appCompatImageView2, appCompatImageView3, progressBar, appCompatTextView2, progressBar2, appCompatImageView4, appCompatTextView3, appCompatImageView5, appCompatTextView4);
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
        // Reached only when a lookup returns null; for example, if descTV is missing, i10 still
        // holds R.id.descTV and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(layoutInflater.getResources().getResourceName(i10)));
    }

    /**
     * Hides both the progress bar and its percent label together, so neither is left showing
     * alone.
     */
    public final void hideDownloadProgress() {
        ProgressBar progressBar = ((ThemeDetailBinding) this.getBinding()).pbDownloadPercent;
        ViewUtils.gone(progressBar);
        AppCompatTextView appCompatTextView = ((ThemeDetailBinding) this.getBinding()).tvDownloadPercent;
        ViewUtils.gone(appCompatTextView);
    }

    @Override
    public final void initViews() {
        // These two actions are the only ones the receiver handles; other broadcasts never reach
        // it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
        // LocalBroadcastManager delivers only broadcasts sent within this app process; the
        // application context is used to match the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(this.downloadReceiver, filter);
        DownloadResultListener resultListener = new DownloadResultListener(this);
        // Results posted under "request_code_download" reach DownloadResultListener only while
        // this activity's lifecycle is active.
        this.getSupportFragmentManager().setFragmentResultListener("request_code_download", this, resultListener);
        FrameLayout adContainer = ((ThemeDetailBinding) this.getBinding()).adContainer;
        // showAd is called on the container before loadAd for the same "native_banner" slot.
        AdLoader.INSTANCE.showAd(adContainer, "native_banner", null, this);
        AdLoader.INSTANCE.loadAd(this, "native_banner", null);
        ThemeDetailViewModel viewModel = getViewModel();
        // Every observer is bound to this activity's lifecycle, so LiveData stops delivering
        // updates once the activity is destroyed.
        viewModel.loadingState.observe(this, new ChangeObserver(this, 5));
        viewModel.theme.observe(this, new ThemeObserver(this, 6));
        viewModel.themeMissingState.observe(this, new MissingThemeObserver(this, 4));
        viewModel.downloadState.observe(this, new DownloadStateObserver(this, 5));
        viewModel.downloadProgressState.observe(this, new ProgressObserver(this, 7));
        viewModel.showTipState.observe(this, new TipObserver(this, 9));
        viewModel.downloadStartedState.observe(this, new DownloadStartObserver(this, 9));
        ((ThemeDetailBinding) getBinding()).closeIV.setOnClickListener(new DetailClickListener(this, 10));
        AppCompatTextView appCompatTextView = ((ThemeDetailBinding) this.getBinding()).tvAction;
        // The text button and the download image share handleActionClick, so both follow the same
        // mode and state rules.
        appCompatTextView.setOnClickListener(new FunctionClickListener(view -> {
            handleActionClick(this);
            return Unit.INSTANCE;
        }));
        AppCompatImageView appCompatImageView = ((ThemeDetailBinding) this.getBinding()).tvDownload;
        appCompatImageView.setOnClickListener(new FunctionClickListener(view -> {
            handleActionClick(this);
            return Unit.INSTANCE;
        }));
        // In setup mode the theme content is replaced with the app's own icon, preview, name and
        // setup text; the download image becomes the only action, and the action text and progress
        // views are hidden.
        if (this.isSetupMode()) {
            ((ThemeDetailBinding) this.getBinding()).iconIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_notif));
            ((ThemeDetailBinding) this.getBinding()).promotionIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.keyboard_preview));
            ((ThemeDetailBinding) this.getBinding()).nameTV.setText(this.getString(com.kika.modulesystem.R.string.app_name));
            AppCompatTextView appCompatTextView4 = ((ThemeDetailBinding) this.getBinding()).descTV;
            // The setup title is filled in with the IME name string through a format argument.
            appCompatTextView4.setText(this.getString(R.string.kb_setup_title_theme_name, (Object) this.getString(R.string.ime_name)));
            appCompatTextView4.setVisibility(View.VISIBLE);
            ((ThemeDetailBinding) this.getBinding()).tvDownload.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_theme_download_active));
            AppCompatImageView appCompatImageView4 = ((ThemeDetailBinding) this.getBinding()).tvDownload;
            appCompatImageView4.setVisibility(View.VISIBLE);
            AppCompatTextView appCompatTextView5 = ((ThemeDetailBinding) this.getBinding()).tvAction;
            ViewUtils.gone(appCompatTextView5);
            this.hideDownloadProgress();
        }
    }

    /**
     * Opens the tryout keyboard for this app's own package with tryout type 1 and source
     * "keyboard". It reports the tryout as "dialog" and then finishes, so this screen does not
     * stay behind the tryout.
     */
    public final void openTryoutKeyboard() {
        String packageName = this.getPackageName();
        // getPackageName should not return null; the empty-string fallback only keeps the extra
        // non-null.
        if (packageName == null) {
            packageName = "";
        }
        Intent intent2 = new Intent(this, TryoutKeyboardActivity.class);
        intent2.putExtra("key_tryout_type", 1);
        intent2.putExtra("key_source", "keyboard");
        intent2.putExtra("key_package_name", packageName);
        this.startActivity(intent2);
        ThemeDetailViewModel vm = this.getViewModel();
        Context context = this.getApplicationContext();
        vm.reportTryout(context, "dialog", this.isSetupMode());
        this.finish();
    }

    /**
     * Opens the tryout keyboard for the loaded theme's package with tryout type 3 and the page's
     * source. str is only the label passed to reportTryout, after which this screen finishes.
     */
    public final void openTryoutWithType(String str) {
        String themePackageName = this.getViewModel().packageName;
        String source = this.getViewModel().source;
        Intent tryoutIntent = new Intent(this, TryoutKeyboardActivity.class);
        tryoutIntent.putExtra("key_tryout_type", 3);
        tryoutIntent.putExtra("key_source", source);
        tryoutIntent.putExtra("key_package_name", themePackageName);
        this.startActivity(tryoutIntent);
        ThemeDetailViewModel vm = this.getViewModel();
        Context context = this.getApplicationContext();
        vm.reportTryout(context, str, this.isSetupMode());
        this.finish();
    }

    @Override
    public final void loadIntentData() {
        String pkgName;
        boolean isPush;
        Intent intent = this.getIntent();
        if (intent != null) {
            // Set before anything else, because isSetupMode, and so every later branch, depends on
            // it.
            this.detailsType = intent.getIntExtra("theme_details_type", 0);
            ThemeDetailViewModel viewModel = this.getViewModel();
            boolean setupMode = this.isSetupMode();
            String key = "";
            Item item = intent.getParcelableExtra("key_item");
            Theme theme = (Theme) intent.getSerializableExtra("key_theme");
            String source = intent.getStringExtra("key_source");
            if (source == null) {
                source = "";
            }
            // A missing source is stored as "", and the later "push" check and all analytics
            // reports read it from here.
            viewModel.source = source;
            if (theme != null) {
                key = theme.key;
                if (key == null) {
                    key = "";
                }
                pkgName = theme.pkg_name;
                if (pkgName == null) {
                    pkgName = "";
                }
            }
            else if (item != null) {
                key = item.key;
                if (key == null) {
                    key = "";
                }
                pkgName = item.pkgName;
                if (pkgName == null) {
                    pkgName = "";
                }
            }
            else {
                key = intent.getStringExtra("key");
                if (key == null) {
                    key = "";
                }
                pkgName = intent.getStringExtra("package_name");
                if (pkgName == null) {
                    pkgName = "";
                }
            }
            viewModel.packageName = pkgName;
            viewModel.forVip = intent.getBooleanExtra("key_for_vip", false);
            Designer designer = (Designer) intent.getParcelableExtra("key_designer");
            // Setup mode loads no theme; the theme is set to null instead.
            if (setupMode) {
                viewModel.setTheme(null);
            }
            else if (StringsKt.isBlank(key)) {
                // A blank key, for example when no theme, item or "key" extra is present, marks
                // the theme as missing instead of starting a load.
                viewModel.themeMissing.setValue(Boolean.TRUE);
            }
            else {
                // The load runs as a coroutine in the view model's scope, so it is cancelled when
                // the view model is cleared. The item is passed along and may be null.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadThemeTask(viewModel, key, item, null));
            }
        }
        // Checked outside the intent block; if the intent is null, whatever source the view model
        // already holds is used.
        isPush = Objects.equals(this.getViewModel().source, "push");
        // The splash ad is skipped in setup mode and for "push" sources, and shown only when the
        // loader returns a unit for the "splash" group.
        if (!this.isSetupMode() && !isPush) {
            String groupKey = "splash";
            AdLoader adLoader = AdLoader.INSTANCE;
            AdUnit splashAd = adLoader.getAd(groupKey);
            if (splashAd != null) {
                splashAd.show(this);
            }
        }
        ((ThemeDetailBinding) getBinding()).pbDownloadPercent.setProgress(0);
        ((ThemeDetailBinding) getBinding()).tvDownloadPercent.setText("0%");
        AppCompatTextView tvDownloadPercent = ((ThemeDetailBinding) getBinding()).tvDownloadPercent;
        ViewUtils.gone(tvDownloadPercent);
    }

    @Override
    public final void onBackPressed() {
        // In setup mode, back opens the tryout keyboard, which also finishes this screen, instead
        // of simply closing it.
        if (this.isSetupMode()) {
            this.openTryoutKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The window is given a semi-transparent background and a transparent status bar before
        // super.onCreate, so these settings are in place before the base class builds the content.
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent_50);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(bundle);
        // A fixed portrait orientation is requested only on API levels below 26; newer versions
        // keep whatever orientation the manifest and system give.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Clears the decor view's own background after creation, so only the semi-transparent
        // window background shows behind the content.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onDestroy() {
        // Mirrors the registration in initViews; without it the receiver would keep a reference to
        // this destroyed activity.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(this.downloadReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A "native" ad load is requested on every resume, including the first one.
        AdLoader.INSTANCE.loadAd(this, "native", null);
    }

    @Override
    public final String getPageName() {
        // Fixed page name returned to the base activity for this screen.
        return "ThemeDetailActivity";
    }

    /**
     * Intent factory for opening this screen; each intent it builds carries a "key_source" extra.
     */
    public static final class IntentBuilder {
        /**
         * Adds the Item, category name, position and preview hint on top of createIntent. Of
         * these, loadIntentData reads only "key_item".
         */
        public final Intent createIntentWithItem(Context context, Item item, String source, String categoryName, int position, String previewHint) {
            Intent intent = this.createIntent(context, source);
            intent.putExtra("key_item", item);
            intent.putExtra("key_category_name", categoryName);
            intent.putExtra("key_postion", position);
            intent.putExtra("key_preview_hint", previewHint);
            return intent;
        }

        /**
         * Base intent holding only the source; callers add the theme or item extras that
         * loadIntentData needs to find a key.
         */
        public final Intent createIntent(Context context, String source) {
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("key_source", source);
            return intent;
        }
    }
}
