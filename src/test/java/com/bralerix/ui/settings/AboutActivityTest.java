/*
 * Tests the about screen: its version text and link intents, and the ten-tap gesture on the
 * version row that copies device details to the clipboard. It also covers the half-second window
 * that resets the tap count, and a developer row added only when a preference is set. Clicks reuse
 * the click and pressBack helpers from the settings menu test; click returns the intent the shadow
 * recorded instead of starting it.
 */
package com.bralerix.ui.settings;

import static com.bralerix.ui.settings.AppSettingsActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bralerix.ui.DeveloperOptionsActivity;
import com.ikeyboard.theme.racing.sports.car.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private static AboutActivity open() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void showsVersionOpensLinksAndTenthQuickTapCopiesDeviceInfo() {
        AboutActivity about = open();
        // The shown version carries a "(1)" suffix that the copied info below leaves out.
        assertEquals("8.7.1_0613(1)", ((TextView) about.findViewById(R.id.version_num_tv)).getText().toString());
        assertEquals("market://details?id=" + about.getPackageName(),
                click(about, R.id.about_rating_btn).getDataString());
        assertEquals("https://app-policy.example/privacy-policy-en.html", click(about, R.id.ll_privacy).getDataString());

        ClipboardManager clipboard = about.getSystemService(ClipboardManager.class);
        View version = about.findViewById(R.id.about_version_btn);
        // Nine quick taps copy nothing. The tenth copies the info and sets the count back to zero.
        for (int i = 0; i < 9; i++) {
            version.performClick();
        }
        assertFalse(clipboard.hasPrimaryClip());
        version.performClick();
        String info = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(info, info.startsWith("PackageName = com.ikeyboard.theme.racing.sports.car\n"));
        assertTrue(info, info.contains("\nFCM Token = ") && info.contains("\nVersion = 8.7.1_0613\n"));
        assertEquals(0, about.versionTapCount);

        AppSettingsActivityTest.pressBack(about.findViewById(R.id.toolBar));
        assertTrue(about.isFinishing());
    }

    @Test
    public void tapCountStartsOverHalfASecondAfterTheLastTap() {
        AboutActivity about = open();
        View version = about.findViewById(R.id.about_version_btn);
        for (int i = 0; i < 5; i++) {
            version.performClick();
        }
        // Main looper time is advanced by hand. After five taps, 400 ms keeps the count alive, and
        // the sixth tap restarts the window. Another 400 ms leaves the count at 6, and 100 ms more
        // reaches 500 ms since the last tap, which clears it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        version.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(6, about.versionTapCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, about.versionTapCount);
    }

    @Test
    public void developerRowShowsOnlyWithThePreferenceAndOpensDeveloperOptions() {
        // A first instance counts the rows without the preference, so the test needs no hard-coded
        // count. The second instance, built after setting the preference, must have exactly one
        // more row, appended at index `rows`.
        int rows = open().container.getChildCount();
        PreferenceUtils.putBoolean("pref_developer_options", true);
        AboutActivity about = open();
        assertEquals(rows + 1, about.container.getChildCount());
        TextView row = (TextView) about.container.getChildAt(rows);
        assertEquals("Developer Options", row.getText().toString());
        row.performClick();
        assertEquals(DeveloperOptionsActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
