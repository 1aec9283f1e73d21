/*
 * Robolectric tests of DiyThemeSaveActivity. They cover the locked preview, unlocking with a
 * rewarded ad (which saves the DIY theme), applying the theme directly or through keyboard setup,
 * the theme sound, the network-error toast and closing. open() builds a fresh activity, its
 * binding and its view model before each test, and close() destroys it. ThemeConfig is a shared
 * singleton, so open() also clears its cache.
 */
package com.bralerix.themecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.ikeyboard.theme.racing.sports.car.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import ads.AdLoader;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import databinding.ActivityDiyThemeSaveBinding;
import diy.DiyThemeSaveViewModel;
import settings.SettingService;
import sound.SoundPlayer;
import theme.ThemeConfig;

@RunWith(RobolectricTestRunner.class)
public class DiyThemeSaveActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ThemeConfig config = ThemeConfig.Holder.INSTANCE;
    private ActivityController<DiyThemeSaveActivity> controller;
    private DiyThemeSaveActivity activity;
    private ActivityDiyThemeSaveBinding b;
    private DiyThemeSaveViewModel vm;

    @Before
    public void open() {
        // Clears cached themes, so each test reads the stored ones afresh rather than values
        // cached by an earlier test.
        config.cache.invalidate();
        controller = Robolectric.buildActivity(DiyThemeSaveActivity.class).setup();
        activity = controller.get();
        b = activity.getBinding();
        // Fetched from the activity's own ViewModelStore, so the test reads and sets the view
        // model state the screen observes.
        vm = new ViewModelProvider(activity).get(DiyThemeSaveViewModel.class);
    }

    @After
    public void close() {
        controller.destroy();
    }

    /**
     * Marks this app's input method as enabled and default, the state in which apply works without
     * opening setup.
     */
    private void setupDone() {
        InputMethodInfo ime = new InputMethodInfo(ctx.getPackageName(), "Ime", "Ime", null);
        shadowOf(ctx.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(ime));
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
    }

    private void unlockWithAd() {
        // Makes the shared rewarded slot ready before clicking, so the unlock shows the ad and the
        // reward lands before the next assertion.
        AdLoader.makeReady("general_rewarded");
        b.tvAdUnlock.performClick();
    }

    private boolean soundEnabled() {
        return ctx.getSharedPreferences(SettingService.PREFS, 0).getBoolean(SettingService.KEY_SOUND_ENABLED, false);
    }

    @Test
    public void showsPreviewWithUnlockAndAnUnlockWithoutAdShowsLoading() {
        assertEquals(View.GONE, activity.mPreviewHolder.candidate.getRoot().getVisibility());
        assertEquals(View.VISIBLE, b.tvAdUnlock.getVisibility());
        assertEquals(View.VISIBLE, b.bgAdView.getVisibility());
        assertEquals(View.GONE, b.tvDiyThemeSaveApply.getVisibility());
        // With no ready ad, unlock swaps itself for the loading view and saves nothing.
        b.tvAdUnlock.performClick();
        assertEquals(View.VISIBLE, b.loadingIV.getVisibility());
        assertEquals(View.GONE, b.tvAdUnlock.getVisibility());
        assertTrue(config.getCustomThemes().isEmpty());
        b.fabKeyboardPreviewSwitch.performClick();
        // The preview switch opens TryoutKeyboardActivity.
        assertEquals(TryoutKeyboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardSavesTheThemeAndApplyAppliesIt() {
        setupDone();
        unlockWithAd();
        // The reward saves the theme as one custom theme and swaps unlock for apply.
        assertTrue(vm.theme.isSaved);
        assertEquals(1, config.getCustomThemes().size());
        assertEquals(View.VISIBLE, b.tvDiyThemeSaveApply.getVisibility());
        assertEquals(View.GONE, b.tvAdUnlock.getVisibility());
        b.tvDiyThemeSaveApply.performClick();
        // With setup done, apply makes the saved theme current, shows the applied toast and
        // finishes.
        assertEquals(vm.changeTheme.themePackage, config.getCurrentTheme(ctx).themePackage);
        assertEquals(ctx.getString(R.string.diy_theme_applied), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockWorksOnlyWhileLocked() {
        // The first unlock uses the ad and saves the theme. A second click, even with the slot
        // ready again, must not show the ad, so the slot stays ready and there is still one theme.
        unlockWithAd();
        AdLoader.makeReady("general_rewarded");
        b.tvAdUnlock.performClick();
        assertTrue(AdLoader.getAd("general_rewarded").isReady(null));
        assertEquals(1, config.getCustomThemes().size());
        AdLoader.getAd("general_rewarded").show(activity); // the slot is shared: leave it unready
    }

    @Test
    public void applyBeforeSaveChangesNothing() {
        setupDone();
        String before = config.getCurrentTheme(ctx).themePackage;
        // Apply before any unlock leaves the current theme alone and keeps the screen open, even
        // with setup done.
        b.tvDiyThemeSaveApply.performClick();
        assertEquals(before, config.getCurrentTheme(ctx).themePackage);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void applyNeedingSetupOpensSetupThenAppliesOnItsResult() {
        unlockWithAd();
        // Without setup done, apply starts SetupKeyboardActivity for a result, with source "diy"
        // in extra_bundle, and leaves the theme unchanged.
        b.tvDiyThemeSaveApply.performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(SetupKeyboardActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("diy", started.intent.getBundleExtra("extra_bundle").getString("source"));
        assertFalse(vm.changeTheme.themePackage.equals(config.getCurrentTheme(ctx).themePackage));
        setupDone();
        // A RESULT_OK delivered once setup is done makes the activity apply the saved theme.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(vm.changeTheme.themePackage, config.getCurrentTheme(ctx).themePackage);
    }

    @Test
    public void rewardTurnsTheThemeSoundOnOrOff() throws Exception {
        // A real file with bytes in it. After the reward, sound is turned on and the file is
        // loaded into the shared SoundPlayer.
        File sound = File.createTempFile("click", ".ogg");
        Files.write(sound.toPath(), new byte[] {1, 2, 3});
        vm.theme.sound = sound.getPath();
        unlockWithAd();
        assertTrue(soundEnabled());
        assertEquals(sound, SoundPlayer.getInstance().getSound().file);

        // On a fresh activity, a path to a file that doesn't exist turns sound off and clears the
        // player.
        controller.destroy();
        open();
        vm.theme.sound = new File(sound.getParent(), "missing.ogg").getPath();
        unlockWithAd();
        assertFalse(soundEnabled());
        assertNull(SoundPlayer.getInstance().getSound());
    }

    @Test
    public void networkErrorShowsToastOnlyWhenTrue() {
        // false shows no toast; only true shows the network-error text.
        vm.networkError.setValue(false);
        assertNull(ShadowToast.getLatestToast());
        vm.networkError.setValue(true);
        assertEquals(ctx.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeLeavesTheScreen() {
        b.ivDiyThemeSaveClose.performClick();
        assertTrue(activity.isFinishing());
    }
}
