/*
 * Robolectric tests that launch MainActivity against the stub server and check its HomeFragment:
 * the category tabs built from the server, the error and retry views of the category list and of a
 * theme tab, the theme grid's span sizes, and the activities that taps start. Every test begins
 * with open(), which starts the stub server before the activity is built so the first requests
 * reach it. Server replies arrive on other threads, so assertions poll through Idle.until, which
 * idles the main looper until the condition holds or about five seconds pass. StubServer.failing
 * is static and shared by all tests, so tearDown clears it.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.model.app.Item;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.MainActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.racing.sports.car.R;

import databinding.FragmentHomeBinding;
import databinding.FragmentThemeHomeBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import stubserver.StubServer;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Kept from open() so tests can read started intents through its ShadowActivity.
     */
    private MainActivity activity;

    /**
     * setup() takes the activity through create, start and resume, so the fragment in
     * fragment_container exists when it is looked up, though its server loads may still be
     * pending.
     */
    private HomeFragment open() {
        StubServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static FragmentHomeBinding binding(HomeFragment fragment) {
        return (FragmentHomeBinding) fragment.binding;
    }

    /**
     * Theme tabs are child fragments tagged "f" plus their position; this returns null until that
     * page has been created, which is why callers test for null inside Idle.until.
     */
    private static ThemeHomeFragment page(HomeFragment fragment, int index) {
        return (ThemeHomeFragment) fragment.getChildFragmentManager().findFragmentByTag("f" + index);
    }

    /**
     * Without this reset, a test that set failing and then failed an assertion would make the next
     * test's loads fail too.
     */
    @After
    public void tearDown() {
        StubServer.failing = false;
    }

    @Test
    public void showsServerTabsWithTheirThemes() {
        HomeFragment fragment = open();
        // The stub server serves three categories, "Hot" first and "Racing" third.
        assertTrue(Idle.until(() -> binding(fragment).tabLayout.getTabCount() == 3));
        assertEquals("Hot", binding(fragment).tabLayout.getTabAt(0).getText().toString());
        assertEquals("Racing", binding(fragment).tabLayout.getTabAt(2).getText().toString());
        assertEquals(View.GONE, binding(fragment).categoryStatusView.getVisibility());
        // Child 1 of a tab's view is read as its TextView: the selected first tab is bold and the
        // others normal.
        assertEquals(Typeface.BOLD, ((TextView) binding(fragment).tabLayout.getTabAt(0).view.getChildAt(1)).getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, ((TextView) binding(fragment).tabLayout.getTabAt(1).view.getChildAt(1)).getTypeface().getStyle());
        // Collapsing the app bar without animation should turn the toolbar background to
        // neonBgColor; expanding it again puts expandedBackground back on the tab strip.
        binding(fragment).appActionBar.setExpanded(false, false);
        assertTrue(Idle.until(() -> ((ColorDrawable) binding(fragment).toolBar.getBackground()).getColor() == fragment.neonBgColor));
        binding(fragment).appActionBar.setExpanded(true, false);
        assertTrue(Idle.until(() -> binding(fragment).tabLayout.getBackground() == fragment.expandedBackground));
        // The first page of the "Hot" tab holds six themes, the first keyed "t1".
        assertTrue(Idle.until(() -> page(fragment, 0) != null && page(fragment, 0).themeAdapter.getItemCount() == 6));
        ThemePageItem first = (ThemePageItem) page(fragment, 0).themeAdapter.items.get(0);
        assertEquals("t1", first.getPageItem().toItem().key);
    }

    @Test
    public void failedLoadShowsErrorAndRetryLoads() {
        // Set before open() so the very first category request fails.
        StubServer.failing = true;
        HomeFragment fragment = open();
        View error = binding(fragment).categoryStatusView.findViewById(R.id.statusError);
        assertTrue(Idle.until(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, binding(fragment).categoryStatusView.getVisibility());
        // Cleared before the retry tap so the reload succeeds and the three tabs appear.
        StubServer.failing = false;
        binding(fragment).categoryStatusView.findViewById(R.id.statusRetry).performClick();
        assertTrue(Idle.until(() -> binding(fragment).tabLayout.getTabCount() == 3));
        assertEquals(View.GONE, binding(fragment).categoryStatusView.getVisibility());
    }

    @Test
    public void themeTabErrorRetryAndPaging() {
        HomeFragment fragment = open();
        assertTrue(Idle.until(() -> page(fragment, 0) != null && page(fragment, 0).themeAdapter.getItemCount() == 6));
        ThemeHomeFragment tab = page(fragment, 0);
        // The tab's view model is driven directly; after the first six themes, loadThemes() asks
        // for the next page.
        ThemeViewModel viewModel = tab.getViewModel();
        StubServer.failing = true;
        viewModel.loadThemes();
        View error = ((FragmentThemeHomeBinding) tab.binding).statusPage.findViewById(R.id.statusError);
        // A failed page load shows the tab's error view but keeps the six themes already listed.
        assertTrue(Idle.until(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(6, tab.themeAdapter.getItemCount());
        StubServer.failing = false;
        ((FragmentThemeHomeBinding) tab.binding).statusPage.findViewById(R.id.statusRetry).performClick();
        // Checked right after the click with no idling, so the retry must hide the error view
        // synchronously.
        assertEquals(View.GONE, error.getVisibility());
        // page 2 holds 2 more themes; page 3 is empty and ends the list
        assertTrue(Idle.until(() -> tab.themeAdapter.getItemCount() == 8 && viewModel.canLoadMore()));
        // This call appends a LoadingItem at position 8 at once; the empty reply for the next page
        // removes it and turns canLoadMore off.
        viewModel.loadThemes();
        assertTrue(tab.themeAdapter.items.get(8) instanceof LoadingItem);
        assertTrue(Idle.until(() -> tab.themeAdapter.getItemCount() == 8 && !viewModel.canLoadMore()));
    }

    /**
     * The lookup gives a theme card one column and any other row the full width of two; after six
     * themes, position 6 is the added TitleItem and 7 the LoadingItem.
     */
    @Test
    public void cardsTakeOneColumnOtherRowsTheFullWidth() {
        HomeFragment fragment = open();
        assertTrue(Idle.until(() -> page(fragment, 0) != null && page(fragment, 0).themeAdapter.getItemCount() == 6));
        ThemeHomeFragment tab = page(fragment, 0);
        tab.themeAdapter.items.add(new TitleItem("more"));
        tab.themeAdapter.items.add(new LoadingItem());
        ThemeSpanSizeLookup lookup = new ThemeSpanSizeLookup(tab);
        assertEquals(1, lookup.getSpanSize(0));
        assertEquals(2, lookup.getSpanSize(6));
        assertEquals(2, lookup.getSpanSize(7));
    }

    /**
     * While no input method of this app is enabled, tapping apply starts SetupKeyboardActivity and
     * nothing else.
     */
    @Test
    public void applyOpensSetupWhenNeededAndItsResultTheTryout() {
        HomeFragment fragment = open();
        ShadowActivity shadow = shadowOf(activity);
        binding(fragment).applyV.performClick();
        Intent setup = shadow.getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());

        // Enabling an input method of this package and making it the default makes the setup count
        // as done, so delivering RESULT_OK then starts TryoutKeyboardActivity with the package
        // name as extra.
        InputMethodInfo ime = new InputMethodInfo(activity.getPackageName(), "Ime", "Ime", null);
        shadowOf(activity.getSystemService(InputMethodManager.class))
                .setEnabledInputMethodInfoList(Collections.singletonList(ime));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
        shadow.receiveResult(setup, Activity.RESULT_OK, null);
        Intent tryout = shadow.getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals(activity.getPackageName(), tryout.getStringExtra("key_package_name"));

        // set up already: the preview tap goes straight to the tryout
        binding(fragment).KeyboardContainer.performClick();
        assertEquals(TryoutKeyboardActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * appMore opens AppSettingsActivity and diyFloatAction opens DiyThemeSaveActivity.
     */
    @Test
    public void buttonsAndCardsOpenTheirScreens() {
        HomeFragment fragment = open();
        ShadowActivity shadow = shadowOf(activity);
        binding(fragment).appMore.performClick();
        assertEquals(AppSettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        binding(fragment).diyFloatAction.performClick();
        assertEquals(DiyThemeSaveActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        assertTrue(Idle.until(() -> page(fragment, 0) != null && page(fragment, 0).themeAdapter.getItemCount() == 6));
        RecyclerView list = ((FragmentThemeHomeBinding) page(fragment, 0).binding).recyclerList;
        // The list must lay out before a view holder exists for position 1.
        assertTrue(Idle.until(() -> list.findViewHolderForAdapterPosition(1) != null));
        // Position 1 holds the second theme, "t2"; tapping its preview opens the detail screen
        // with that item, the tab name "Hot" as source and a non-empty category name.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.previewIV).performClick();
        Intent detail = shadow.getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        Item item = detail.getParcelableExtra("key_item");
        assertEquals("t2", item.key);
        assertEquals("Hot", detail.getStringExtra("key_source"));
        assertFalse(detail.getStringExtra("key_category_name").isEmpty());
    }
}
