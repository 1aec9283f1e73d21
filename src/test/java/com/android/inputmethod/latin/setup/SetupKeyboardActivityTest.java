/*
 * Robolectric tests of keyboard setup: SetupKeyboardActivity's two steps and its result,
 * SetupHelper.needsSetup, and the page titles of the preview pager. Two helpers set the system
 * state this code reads. enable() makes this app's input method the only enabled one through the
 * InputMethodManager shadow. makeDefault() stores it as the default input method in secure
 * settings.
 */
package com.android.inputmethod.latin.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ikeyboard.theme.racing.sports.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.preview.PreviewPagerAdapter;
import extras.SetupExtras;
import setup.SetupHelper;

@RunWith(RobolectricTestRunner.class)
public class SetupKeyboardActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private void enable() {
        // The InputMethodInfo carries this app's package name, so the setup code counts it as this
        // app's own input method.
        shadowOf(ctx.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(ctx.getPackageName(), "Ime", "Ime", null)));
    }

    private void makeDefault() {
        // DEFAULT_INPUT_METHOD holds a component id of the form package/.Class.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                ctx.getPackageName() + "/.Ime");
    }

    @Test
    public void stepsFollowTheSetupAndFinishWithOk() {
        SetupKeyboardActivity activity = Robolectric.buildActivity(SetupKeyboardActivity.class,
                SetupKeyboardActivity.Companion.newIntent(ctx, SetupExtras.build("n", "k", "s"))).setup().get();
        // At start only the enable step is active.
        assertTrue(activity.stepEnable.isEnabled());
        assertFalse(activity.stepSwitch.isEnabled());
        enable();
        // refreshSteps re-reads the system state. After enabling, the active step moves from
        // enable to switch.
        activity.refreshSteps();
        assertFalse(activity.stepEnable.isEnabled());
        assertTrue(activity.stepSwitch.isEnabled());
        assertFalse(activity.isFinishing());
        makeDefault();
        // With the method both enabled and default, refreshSteps finishes the activity with
        // RESULT_OK.
        activity.refreshSteps();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void setupIsNeededUntilEnabledAndDefault() {
        // Being the default is not enough. needsSetup stays true until the method is enabled as
        // well.
        assertTrue(SetupHelper.needsSetup(ctx));
        makeDefault();
        assertTrue(SetupHelper.needsSetup(ctx));
        enable();
        assertFalse(SetupHelper.needsSetup(ctx));
    }

    @Test
    public void pagesCarryTheirAppTags() {
        PreviewPagerAdapter adapter = new PreviewPagerAdapter();
        FrameLayout pager = new FrameLayout(ctx);
        // The adapter reports 300 pages; only the first three titles are checked.
        assertEquals(300, adapter.getCount());
        assertEquals(ctx.getString(R.string.whatsapp), tag(adapter, pager, 0));
        assertEquals(ctx.getString(R.string.telegram), tag(adapter, pager, 1));
        assertEquals(ctx.getString(R.string.all), tag(adapter, pager, 2));
    }

    private String tag(PreviewPagerAdapter adapter, FrameLayout pager, int position) {
        // instantiateItem adds the page to the container and returns the page view, whose titleTV
        // holds the app tag.
        Object page = adapter.instantiateItem(pager, position);
        return ((TextView) ((android.view.View) page).findViewById(R.id.titleTV)).getText().toString();
    }
}
