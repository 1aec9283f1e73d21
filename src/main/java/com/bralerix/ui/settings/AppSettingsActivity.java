/*
 * Shows the app settings menu as a RecyclerView list fed by a SettingsViewModel, and sends each
 * tapped item to another screen, an external app or a share sheet according to its numeric type.
 * createBinding, initViews and initObservers override BindingActivity hooks to build the binding,
 * attach the adapter and toolbar listener, and install the items observer and the click handler.
 * Several entries first call launchSetupKeyboard. When setup is still required, it opens keyboard
 * setup through a launcher registered in the constructor, and that entry's own action is skipped.
 * Most actions also record an analytics event under the app_menu category.
 */
package com.bralerix.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.event.app.AppEvents;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;

import config.SettingsLoader;

import databinding.ActivityAppSettingsBinding;

import extras.SetupExtras;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import menu.SettingItem;
import menu.SettingsAdapter;
import menu.SettingsViewModel;

import observers.ActivityObserver;

import setup.SetupHelper;

import shared.LanguageState;

import theme.ThemeConfig;
import theme.ThemeItem;

import utils.AppUtils;

import callbacks.IgnoredResultCallback;

import clicks.BackOrApplyClickListener;

public final class AppSettingsActivity extends BindingActivity {

    /**
     * A static entry point: start() opens this screen from the given context without adding intent
     * flags.
     */
    public static final Starter STARTER = new Starter();

    /**
     * Resolves the SettingsViewModel on its first getValue(), using this activity's ViewModelStore
     * and default factory, so the same model survives configuration changes.
     */
    public final ViewModelLazy viewModel;

    public final SettingsAdapter adapter;

    public final ActivityResultLauncher<Intent> setupLauncher;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater()
                .inflate(R.layout.activity_app_settings, null, false);
        // id holds the lookup in progress, so the exception below names whichever required view is
        // missing, the list or the toolbar.
        int id = R.id.recycler_list1;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.tool_bar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                // The inflated root is cast to LinearLayout, so the layout's root element must be
                // one.
                return new ActivityAppSettingsBinding((LinearLayout) view, recyclerView, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initObservers() {
        ((SettingsViewModel) this.viewModel.getValue()).items.observe(this, new ActivityObserver(this, 5));

        // A Kotlin function object that takes one SettingItem. The nested type checks map 1 to the
        // personal dictionary, 3 to language, 9 to About, 11 to sharing, 5 to settings, 6 to
        // feedback and 7 to the FAQ, and any other type does nothing.
        final class MenuItemHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                SettingItem item = (SettingItem) obj;
                AppSettingsActivity appSettingsActivity = AppSettingsActivity.this;
                if (item.type != 1) {
                    if (item.type != 3) {
                        if (item.type != 9) {
                            if (item.type != 11) {
                                if (item.type != 5) {
                                    if (item.type != 6) {
                                        if (item.type == 7) {

                                            // The language comes from the resource configuration,
                                            // but the country comes from the default locale,
                                            // falling back to "US" if reading it throws.
                                            Locale locale = appSettingsActivity.getResources().getConfiguration().locale;
                                            String country = "US";
                                            try {
                                                country = Locale.getDefault().getCountry();
                                            } catch (Exception ignored) {
                                            }
                                            final String URL_RESOURCES_FORMAT = "https://api.keyboard-assets.example/assets/getAssets?packageName=%1$s&lang=%2$s&country=%3$s&version=1&phone=%4$s&type=%5$s";
                                            // Fills the five placeholders in order with a package
                                            // name, the language, the country, the device
                                            // manufacturer and the fixed type "faq". For example,
                                            // language "en" and country "US" fill lang and
                                            // country.
                                            String url = String.format(URL_RESOURCES_FORMAT, "com.neon.led.theme.keyboard", locale.getLanguage(), country, Build.MANUFACTURER, "faq");

                                            String title = appSettingsActivity.getString(R.string.title_faq);

                                            Intent intent = new Intent(appSettingsActivity, WebViewActivity.class);
                                            intent.putExtra("title", title);
                                            intent.putExtra("url", url);
                                            appSettingsActivity.startActivity(intent);
                                            AppEvents.track(appSettingsActivity, "app_menu", "help", "item");
                                        }
                                    } else {
                                        String mail = appSettingsActivity.getString(R.string.email);
                                        String subject = appSettingsActivity.getString(R.string.title_feedback);
                                        // Any failure to start a mail app, such as having no
                                        // handler for mailto, is swallowed, and the feedback event
                                        // below is still tracked.
                                        try {

                                            Uri uri = Uri.parse("mailto:" + mail);
                                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setData(uri);
                                            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                            intent.putExtra(Intent.EXTRA_TEXT, "");
                                            appSettingsActivity.startActivity(intent);
                                        } catch (Exception ignored) {
                                        }
                                        AppEvents.track(appSettingsActivity, "app_menu", "feedback", "item");
                                    }
                                } else {
                                    // When setup is launched instead, neither the settings screen
                                    // nor the event happens. Otherwise the event is tracked
                                    // whether the settings screen opened or only the load-failure
                                    // toast was shown.
                                    if (!appSettingsActivity.launchSetupKeyboard()) {
                                        if (SettingsLoader.isLoaded()) {
                                            appSettingsActivity.startActivity(new Intent(appSettingsActivity, SettingsActivity.class));
                                        } else {
                                            appSettingsActivity.showToast(R.string.setting_load_failed);
                                        }
                                        AppEvents.track(appSettingsActivity, "app_menu", "settings", "item");
                                    }
                                }
                            } else {

                                try {
                                    // The share text is the formatted message with the app name,
                                    // followed directly by a store link built from the package
                                    // name. The chooser uses the About title.
                                    String shareText = appSettingsActivity.getString(R.string.about_share_content, appSettingsActivity.getString(com.kika.modulesystem.R.string.app_name)) +
                                            "https://play.google.com/store/apps/details?id=" + "com.ikeyboard.theme.racing.sports.car";

                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    appSettingsActivity.startActivity(Intent.createChooser(intent, appSettingsActivity.getResources().getString(R.string.title_about)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // Tracked even when building or starting the share intent failed.
                                AppEvents.track(appSettingsActivity, "app_menu", "share", "item");
                            }
                        } else {
                            appSettingsActivity.startActivity(new Intent(appSettingsActivity, AboutActivity.class));
                            AppEvents.track(appSettingsActivity, "app_menu", "about", "item");
                        }
                    } else {
                        // launchSetupKeyboard runs first, so while setup is required it opens
                        // setup and the language chooser is skipped. A null subtype also skips the
                        // chooser, and no event is tracked.
                        if (!appSettingsActivity.launchSetupKeyboard() && LanguageState.instance.subtype != null) {
                            Intent intent = new Intent();
                            intent.setClass(appSettingsActivity, LanguageChooserActivity.class);
                            // CLEAR_TOP with NEW_TASK removes activities above an existing chooser
                            // instance in its task, instead of stacking a new one on top.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            appSettingsActivity.startActivity(intent);
                            AppEvents.track(appSettingsActivity, "app_menu", "language", "item");
                        }
                    }
                } else if (!appSettingsActivity.launchSetupKeyboard()) {
                    Intent intent = new Intent();
                    // Opens the system personal dictionary screen through its settings action
                    // string.
                    intent.setAction("android.settings.USER_DICTIONARY_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appSettingsActivity.startActivity(intent);

                    AppEvents.track(appSettingsActivity, "app_menu", "personal_dictionary", "item");
                }
                // Function1 must return a value; Unit.INSTANCE stands for no result.
                return Unit.INSTANCE;
            }

            public MenuItemHandler() {
                // Arity 1 matches the single parameter of invoke.
                super(1);
            }
        }
        // The adapter calls this handler with the item the user tapped.
        this.adapter.onItemClick = new MenuItemHandler();
    }

    // Opens keyboard setup when it is still required; returns true if it was launched
    public final boolean launchSetupKeyboard() {
        String source = null;
        if (SetupHelper.isSetupRequired(this)) {
            ThemeConfig themeConfig = ThemeConfig.Holder.INSTANCE;
            Context context = this;
            ThemeItem currentTheme = themeConfig.currentTheme;
            // A missing theme or track id becomes an empty string, and the source is handled the
            // same way, so SetupExtras.build never receives null.
            String trackId = currentTheme != null ? currentTheme.trackId : null;
            if (trackId == null) {
                trackId = "";
            }
            String from = "settings";
            if (currentTheme != null) {
                source = currentTheme.source;
            }
            Bundle bundle = SetupExtras.build(from, trackId, source != null ? source : "");
            Intent intent = new Intent(context, SetupKeyboardActivity.class);
            intent.putExtra("extra_bundle", bundle);
            // Launched through setupLauncher so the result goes to the callback registered in the
            // constructor. Returning true tells callers to skip their own action.
            AppUtils.launchIntent(this.setupLauncher, intent);
            return true;
        }
        return false;
    }

    /**
     * Attaches the shared adapter to the list and sets the toolbar navigation listener.
     */
    @Override
    public final void initViews() {
        ((ActivityAppSettingsBinding) getBinding()).recyclerList1.setAdapter(this.adapter);
        ((ActivityAppSettingsBinding) getBinding()).toolBar.setNavigationOnClickListener(new BackOrApplyClickListener(this, 3));
    }

    public AppSettingsActivity() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        this.adapter = new SettingsAdapter();

        // Registered during construction because registerForActivityResult must be called before
        // the activity reaches STARTED; calling it later would throw.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), IgnoredResultCallback.SETUP_RESULT);
        this.setupLauncher = launcher;
    }

    public static final class Starter {
        public final void start(Context context) {
            context.startActivity(new Intent(context, AppSettingsActivity.class));
        }
    }
}
