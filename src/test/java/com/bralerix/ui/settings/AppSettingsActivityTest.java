/*
 * Tests the settings menu screen and holds helpers that other settings tests import.
 * finishKeyboardSetup fakes this app's keyboard as enabled and default, click performs a view
 * click and returns the next activity intent the shadow recorded, and pressBack clicks the
 * toolbar's navigation button. Each test opens the menu, sometimes completes setup, then checks
 * the intent each row produces. Without setup, the keyboard-dependent rows divert to the setup
 * activity.
 */
package com.bralerix.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;
import com.ikeyboard.theme.racing.sports.car.R;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import shared.LanguageState;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {

    /** Makes this app's keyboard the enabled, default input method. */
    static void finishKeyboardSetup(Context context) {
        // Both steps are needed. The enabled list comes from the input method manager shadow, and
        // the default comes from the secure setting in the short `package/.Ime` form.
        String pkg = context.getPackageName();
        shadowOf(context.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(pkg, pkg + ".Ime", "Ime", null)));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, pkg + "/.Ime");
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started no activity, which the no-subtype test relies on.
        // `getNextStartedActivity` also removes the intent it returns, so consecutive clicks each
        // see only their own.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void pressBack(Toolbar toolbar) {
        // The navigation icon is an ImageButton child of the toolbar, and every ImageButton child
        // found is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    private static AppSettingsActivity open() {
        return Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachMenuItemStartsItsAction() {
        AppSettingsActivity menu = open();
        // Setup is finished after the menu opens but before any click, so the rows must read the
        // setup state when clicked.
        finishKeyboardSetup(menu);
        // Seven rows, each clicked below by its view id.
        assertEquals(7, menu.adapter.getItemCount());
        assertEquals("android.settings.USER_DICTIONARY_SETTINGS", click(menu, R.id.menu_dictionary).getAction());
        assertEquals(LanguageChooserActivity.class.getName(), target(click(menu, R.id.menu_language)));
        assertEquals(SettingsActivity.class.getName(), target(click(menu, R.id.menu_settings)));
        assertEquals(Uri.parse("mailto:feedback@example.com"), click(menu, R.id.menu_feedback).getData());
        assertEquals(AboutActivity.class.getName(), target(click(menu, R.id.menu_about)));
        // Share wraps the send intent in a chooser. The text is read from the inner intent and
        // must end with the store link for this package.
        Intent share = click(menu, R.id.menu_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith(" https://play.google.com/store/apps/details?id=" + menu.getPackageName()));

        Intent faq = click(menu, R.id.menu_faq);
        assertEquals("FAQ", faq.getStringExtra("title"));
        // The FAQ intent is built into the web view activity by hand, since the shadow only
        // records it. The page must load exactly the url extra.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, faq).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.page_content)).getChildAt(0);
        assertEquals(faq.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());

        pressBack(menu.findViewById(R.id.tool_bar));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void whileSetupIsNeededDictionaryLanguageAndSettingsOpenSetup() {
        AppSettingsActivity menu = open();
        // Without finishKeyboardSetup, each of these three rows opens setup with name "settings"
        // in the extra bundle. About needs no keyboard and still opens normally.
        for (int id : new int[] {R.id.menu_dictionary, R.id.menu_language, R.id.menu_settings}) {
            Intent next = click(menu, id);
            assertEquals(SetupKeyboardActivity.class.getName(), target(next));
            assertEquals("settings", next.getBundleExtra("extra_bundle").getString("name"));
        }
        assertEquals(AboutActivity.class.getName(), target(click(menu, R.id.menu_about)));
    }

    @Test
    public void languageOpensNothingWithoutACurrentSubtype() {
        AppSettingsActivity menu = open();
        finishKeyboardSetup(menu);
        // LanguageState is a shared singleton, so the subtype is restored in finally even when the
        // assertion fails.
        String saved = LanguageState.instance.subtype;
        LanguageState.instance.subtype = null;
        try {
            assertNull(click(menu, R.id.menu_language));
        } finally {
            LanguageState.instance.subtype = saved;
        }
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void faqUrlTakesLanguageFromResourcesAndCountryFromDefaultLocale() {
        // The resource qualifier sets French while the JVM default locale is switched to de-CH.
        // Getting lang=fr and country=CH proves the two parts come from different sources. The
        // default is restored because it is JVM-wide.
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("de", "CH"));
        try {
            Uri url = Uri.parse(click(open(), R.id.menu_faq).getStringExtra("url"));
            assertEquals("fr", url.getQueryParameter("lang"));
            assertEquals("CH", url.getQueryParameter("country"));
            assertEquals(Build.MANUFACTURER, url.getQueryParameter("phone"));
            assertEquals("faq", url.getQueryParameter("type"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
