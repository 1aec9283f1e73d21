/*
 * Tests the theme detail screen against a stub server set to succeed before each test. A theme is
 * opened by key and its details load. The download click starts the pack download service, which
 * the test builds and runs itself because Robolectric only records started services. The view
 * model's downloadState then drives the action button, the progress dialog and the final apply,
 * which finishes the screen and opens the tryout. Other tests cover missing keys, failed
 * downloads, setup mode, where the package name comes from, how install and pack presence set the
 * state, and filtering of progress broadcasts by URL.
 */
package com.bralerix.ui.themes.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.model.app.Item;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.racing.sports.car.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.download.ui.DownloadProgressDialog;
import app.download.ui.DownloadState;
import app.download.ui.ThemeDetailViewModel;
import databinding.DownloadProgressBinding;
import databinding.ThemeDetailBinding;
import stubserver.StubServer;
import testing.Idle;
import theme.ThemeConfig;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // failing is shared static state, so it is reset to false before the server starts, and
        // each test begins with a server that answers normally.
        StubServer.failing = false;
        StubServer.start();
    }

    private ThemeDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
    }

    private ThemeDetailActivity openKey(String key) {
        return open(new Intent(app, ThemeDetailActivity.class).putExtra("key", key));
    }

    private static ThemeDetailBinding views(ThemeDetailActivity activity) {
        // `getBinding` is cast to the concrete binding type to reach its views.
        return (ThemeDetailBinding) activity.getBinding();
    }

    /** Runs the pack service that the screen started, as the system would. */
    private void runStartedService() {
        // The next recorded service must be the pack download service. `startCommand(0, 1)` then
        // runs it with flags 0 and start id 1.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PackThemeDownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PackThemeDownloadService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void loadsTheThemeDownloadsItThroughTheDialogAndAppliesIt() {
        ThemeDetailActivity activity = openKey("t1");
        // The name arriving from the server shows the details have loaded. Only then is the
        // download button expected to be visible.
        assertTrue(Idle.until(() -> "Red Racer".contentEquals(views(activity).nameTV.getText())));
        assertEquals(View.VISIBLE, views(activity).tvDownload.getVisibility());

        views(activity).tvDownload.performClick();
        runStartedService();
        // Once the state reaches DOWNLOADED, the dialog found by its tag must show 100% and its
        // action button.
        Idle.until(() -> activity.getViewModel().downloadState.getValue() == DownloadState.DOWNLOADED);
        DownloadProgressDialog dialog = (DownloadProgressDialog)
                activity.getSupportFragmentManager().findFragmentByTag("download_progress");
        DownloadProgressBinding dialogViews = (DownloadProgressBinding) dialog.binding;
        assertEquals("100%", dialogViews.tvDownloadPercent.getText().toString());
        assertEquals(View.VISIBLE, dialogViews.tvAction.getVisibility());

        // The dialog's action switches the current theme to the downloaded package, finishes the
        // screen and opens the tryout with type 3 and that package.
        dialogViews.tvAction.performClick();
        Idle.until(activity::isFinishing);
        assertEquals("com.keyboard.theme.racing1", ThemeConfig.Holder.INSTANCE.currentTheme.themePackage);
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals(3, tryout.getIntExtra("key_tryout_type", 0));
        assertEquals("com.keyboard.theme.racing1", tryout.getStringExtra("key_package_name"));
    }

    @Test
    public void blankOrUnknownKeyShowsTheMissingState() {
        // An empty key and a key the server does not know both end in themeMissing. That state
        // replaces the name with the missing text and hides the action.
        for (String key : new String[] {"", "no_such_key"}) {
            ThemeDetailActivity activity = openKey(key);
            assertTrue(Idle.until(() -> Boolean.TRUE.equals(activity.getViewModel().themeMissing.getValue())));
            assertEquals(app.getString(R.string.detail_theme_missing), views(activity).nameTV.getText().toString());
            assertEquals(View.GONE, views(activity).tvAction.getVisibility());
        }
    }

    @Test
    public void failingDownloadShowsTheTipAndRetry() {
        ThemeDetailActivity activity = openKey("t9"); // the server has no pack for t9
        // Waiting for NOT_DOWNLOADED ensures the details have loaded before the download click.
        Idle.until(() -> activity.getViewModel().downloadState.getValue() == DownloadState.NOT_DOWNLOADED);
        views(activity).tvDownload.performClick();
        runStartedService();
        // A failed download shows a toast, turns the action into Retry and leaves no progress
        // dialog behind.
        assertTrue(Idle.until(() -> activity.getViewModel().downloadState.getValue() == DownloadState.FAILED));
        assertEquals(app.getString(R.string.detail_download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.detail_action_retry), views(activity).tvAction.getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("download_progress"));
    }

    @Test
    public void setupModeRunsSetupAndBackOpensTheTryout() {
        // Type 1 opens the screen in setup mode with no key, titled with this app's name.
        ThemeDetailActivity activity = open(new Intent(app, ThemeDetailActivity.class).putExtra("theme_details_type", 1));
        assertEquals(app.getString(com.kika.modulesystem.R.string.app_name), views(activity).nameTV.getText().toString());
        views(activity).tvDownload.performClick();
        // Setup is started for a result, so its intent is read from the for-result queue. Back
        // then opens the tryout with type 1 and this app's package.
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());

        activity.onBackPressed();
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, tryout.getIntExtra("key_tryout_type", 0));
        assertEquals(app.getPackageName(), tryout.getStringExtra("key_package_name"));
    }

    @Test
    public void identityComesFromThemeThenItemThenExtras() {
        // Each source carries a different package, so the result shows which one wins. The item
        // beats the extras, the theme beats the item, and the extras apply when neither object is
        // present.
        Theme theme = new Theme();
        theme.key = "t2";
        theme.pkg_name = "from.theme";
        Intent intent = new Intent(app, ThemeDetailActivity.class).putExtra("key", "t3").putExtra("package_name", "from.extra")
                .putExtra("key_item", new Item("t4", "from.item"));
        assertEquals("from.item", open(intent).getViewModel().packageName);
        // putExtra changes the same intent object. key_theme and key_item are therefore removed
        // before the last open so that only the extras remain.
        assertEquals("from.theme", open(intent.putExtra("key_theme", theme)).getViewModel().packageName);
        intent.removeExtra("key_theme");
        intent.removeExtra("key_item");
        assertEquals("from.extra", open(intent).getViewModel().packageName);
    }

    @Test
    public void actionFollowsTheStateOrdinal() {
        // An empty key gives a screen with no theme loaded. The test can then set downloadState by
        // hand and call the static click handler directly.
        ThemeDetailActivity activity = openKey("");
        ThemeDetailViewModel model = activity.getViewModel();
        // WAITING starts nothing. FAILED with no download url neither starts the service nor sets
        // downloadStarted. DOWNLOADED opens the tryout with type 3.
        model.downloadState.setValue(DownloadState.WAITING);
        ThemeDetailActivity.handleActionClick(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        model.downloadState.setValue(DownloadState.FAILED); // no url: nothing starts
        ThemeDetailActivity.handleActionClick(activity);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(model.downloadStarted.getValue());
        model.downloadState.setValue(DownloadState.DOWNLOADED);
        ThemeDetailActivity.handleActionClick(activity);
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("key_tryout_type", 0));
    }

    @Test
    public void stateComesFromInstallAndPack() {
        ThemeDetailViewModel model = openKey("").getViewModel();
        // This app's own package counts as INSTALLED. Another package counts as DOWNLOADED once
        // its pack directory exists. `mkdirs` must return true, so that directory must not exist
        // beforehand.
        model.packageName = app.getPackageName();
        model.refreshDownloadState();
        assertEquals(DownloadState.INSTALLED, model.downloadState.getValue());
        model.packageName = "held.pack";
        assertTrue(ThemeConfig.getPackDir(app, "held.pack").mkdirs());
        model.refreshDownloadState();
        assertEquals(DownloadState.DOWNLOADED, model.downloadState.getValue());
    }

    @Test
    public void onlyBroadcastsOfTheScreensUrlCount() {
        ThemeDetailActivity activity = openKey("");
        // Setting downloadUrl by hand lets the test send progress broadcasts synchronously. One
        // for another URL leaves progress null; one for this URL sets it, and the percent text
        // reads 40%.
        activity.getViewModel().downloadUrl = "http://x/pack.zip";
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        broadcasts.sendBroadcastSync(new Intent(PackThemeDownloadService.ACTION_PROGRESS).putExtra("url", "http://x/other.zip").putExtra("progress", 40));
        assertNull(activity.getViewModel().downloadProgress.getValue());
        broadcasts.sendBroadcastSync(new Intent(PackThemeDownloadService.ACTION_PROGRESS).putExtra("url", "http://x/pack.zip").putExtra("progress", 40));
        assertEquals("40%", views(activity).tvDownloadPercent.getText().toString());
    }
}
