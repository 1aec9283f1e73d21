/*
 * Tests the keyboard tryout screen through the intent factory held by the activity's companion.
 * Each theme kind is built into an intent and launched, then checked for the current theme, the
 * toolbar title and the apply result the view model posts. The theme config is a shared singleton
 * whose cache is invalidated before each test. finishSetup marks this app's keyboard as enabled
 * and default so the screen counts as set up. Remaining tests cover setup redirection, back, the
 * rate dialog's show count, the tryout type per theme class and the key and name chosen per
 * source.
 */
package com.bralerix.ui.tryout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.RuntimeEnvironment;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.racing.sports.car.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import customtheme.CustomTheme;
import databinding.TryoutKeyboardActivityBinding;
import externaltheme.ExternalTheme;
import livetheme.LiveTheme;
import packagetheme.PackageTheme;
import theme.ThemeConfig;
import theme.ThemeInfo;

@RunWith(RobolectricTestRunner.class)
public class TryoutKeyboardActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ThemeConfig config = ThemeConfig.Holder.INSTANCE;
    /**
     * The companion instance is held as an IntentFactory, the type whose methods build every
     * intent below.
     */
    private final TryoutKeyboardActivity.IntentFactory factory = TryoutKeyboardActivity.Companion;

    @Before
    public void setUp() {
        // The config is shared across tests, so its cache is cleared to keep one test's themes
        // from answering another's lookups.
        config.cache.invalidate();
    }

    static void finishSetup(Context ctx) {
        // The enabled list and the default setting together make the keyboard count as set up. The
        // test that skips this call gets the setup screen instead.
        shadowOf(ctx.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(ctx.getPackageName(), "Ime", "Ime", null)));
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                ctx.getPackageName() + "/.Ime");
    }

    private TryoutKeyboardActivity launch(Intent intent) {
        return Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup().get();
    }

    private String title(TryoutKeyboardActivity activity) {
        return ((TryoutKeyboardActivityBinding) activity.getBinding()).toolBar.getThemeName();
    }

    @Test
    public void thisAppsPackageIsAppliedAndTitled() {
        finishSetup(ctx);
        // Applying the fallback first gives the launch a known starting theme to replace.
        config.applyTheme(config.findFallbackTheme("default"));
        TryoutKeyboardActivity activity = launch(factory.createPackageIntent(ctx, ctx.getPackageName(), "keyboard"));
        assertEquals(ctx.getPackageName(), config.getCurrentTheme(ctx).themePackage);
        assertEquals(ctx.getString(R.string.app_name), title(activity));
        assertEquals(Boolean.TRUE, activity.getViewModel().applyResult.getValue());
    }

    @Test
    public void downloadedPackIsAppliedWithItsTitle() throws Exception {
        finishSetup(ctx);
        File dir = ThemeConfig.getPackDir(ctx, "com.pack.neon");
        dir.mkdirs();
        // A pack counts once its directory exists, and the title file written into it supplies the
        // toolbar name.
        Files.write(new File(dir, "title").toPath(), "Neon".getBytes());
        ExternalTheme pack = config.findExternalTheme("com.pack.neon");
        TryoutKeyboardActivity activity = launch(factory.buildIntent(ctx, "store", pack));
        assertEquals("com.pack.neon", config.getCurrentTheme(ctx).themePackage);
        assertEquals("Neon", title(activity));
    }

    @Test
    public void savedCustomThemeIsApplied() {
        finishSetup(ctx);
        CustomTheme diy = new CustomTheme("", "My DIY");
        diy.colors.put("keyText", 7);
        // The returned saved theme supplies the package to check. The cache is cleared so the
        // launch must load the theme back rather than reuse the in-memory copy.
        CustomTheme saved = config.saveCustomTheme(diy);
        config.cache.invalidate();
        TryoutKeyboardActivity activity = launch(factory.buildIntent(ctx, "diy", saved));
        assertEquals(saved.themePackage, config.getCurrentTheme(ctx).themePackage);
        assertEquals("My DIY", title(activity));
        // The value 7 under keyText surviving the round trip shows that the saved colours were
        // applied, not just the name.
        assertEquals(Integer.valueOf(7), config.getCurrentTheme(ctx).colors.get("keyText"));
    }

    @Test
    public void unknownPackagePostsFalse() {
        finishSetup(ctx);
        // An unknown package posts false, shows the failure toast and leaves this app's package as
        // the current theme.
        TryoutKeyboardActivity activity = launch(factory.createPackageIntent(ctx, "com.unknown.theme", "store"));
        assertEquals(Boolean.FALSE, activity.getViewModel().applyResult.getValue());
        assertEquals(ctx.getString(R.string.tryout_apply_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(ctx.getPackageName(), config.getCurrentTheme(ctx).themePackage);
    }

    @Test
    public void activateOpensSetupWhileNeeded() {
        // Without finishSetup, activate opens setup and passes the source "keyboard" in the extra
        // bundle.
        TryoutKeyboardActivity activity = launch(factory.createPackageIntent(ctx, ctx.getPackageName(), "keyboard"));
        ((TryoutKeyboardActivityBinding) activity.getBinding()).tvActivate.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("keyboard", started.getBundleExtra("extra_bundle").getString("source"));
    }

    @Test
    public void backFinishes() {
        TryoutKeyboardActivity activity = launch(factory.createPackageIntent(ctx, ctx.getPackageName(), "keyboard"));
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogOpensOnceOnTheSecondKeyboardShow() {
        TryoutKeyboardActivity activity = launch(factory.createPackageIntent(ctx, ctx.getPackageName(), "keyboard"));
        // The listener is called directly. The first show opens no dialog, the second opens one,
        // and a third opens no further one.
        activity.keyboardStateListener.onKeyboardShown();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        activity.keyboardStateListener.onKeyboardShown();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        activity.keyboardStateListener.onKeyboardShown();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void typePerThemeClass() {
        File dir = ctx.getFilesDir();
        // The plain base class and null both give 15, so a theme of no listed subclass and no
        // theme at all get the same type.
        assertEquals(4, type(new CustomTheme("c", "C")));
        assertEquals(1, type(new PackageTheme(ctx, "p", "P")));
        assertEquals(3, type(new ExternalTheme("e", "E", dir)));
        assertEquals(5, type(new LiveTheme("l", "L", dir)));
        assertEquals(15, type(new ThemeInfo("default", "Default")));
        assertEquals(15, type(null));
    }

    private int type(ThemeInfo theme) {
        // A default of -1 tells a missing extra apart from every expected type.
        return factory.buildIntent(ctx, "s", theme).getIntExtra("key_tryout_type", -1);
    }

    @Test
    public void keyAndNamePerSource() {
        // With source more_keyboard, both key and name come from key_target. Changing source on
        // the live activity shows that diy uses "diy" for both, while store uses the package and
        // the app name.
        Intent intent = factory.createPackageIntent(ctx, ctx.getPackageName(), "more_keyboard")
                .putExtra("key_target", "target");
        TryoutKeyboardActivity activity = launch(intent);
        assertEquals("target", activity.getKeyName());
        assertEquals("target", activity.getThemeNameForSource());
        activity.source = "diy";
        assertEquals("diy", activity.getKeyName());
        assertEquals("diy", activity.getThemeNameForSource());
        activity.source = "store";
        assertEquals(ctx.getPackageName(), activity.getKeyName());
        assertEquals(ctx.getString(R.string.app_name), activity.getThemeNameForSource());
    }
}
