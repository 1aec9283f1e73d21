/*
 * Drives the wallpaper detail screen under Robolectric against a stub server started before each
 * test. The start helper builds the activity from a wallpaper, or from an empty intent, and waits
 * until the adapter holds more than three items. Each test then clicks through the screen and
 * checks several things: the preview pages, the related wallpapers list, which targets the shadow
 * wallpaper manager received, and the rewarded-ad unlock path. Checks that depend on loading or
 * background work follow an Idle call, either `settle` after a click or `until` with a condition
 * whose boolean result is asserted.
 */
package com.bralerix.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.ikeyboard.theme.racing.sports.car.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import ads.AdLoader;
import stubserver.StubServer;
import testing.Idle;

import wallpaper.WallpaperDetailAdapter;
import wallpaper.WallpaperPreviewViewHolder;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {

    /**
     * The shadow of the application's WallpaperManager keeps the bitmap per target flag. Tests
     * therefore read FLAG_LOCK and FLAG_SYSTEM separately to tell which screens were set.
     */
    private final ShadowWallpaperManager manager = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));

    @Before
    public void setUp() {
        // Runs before every test, so the server is up before any activity is built and starts
        // loading.
        StubServer.start();
    }

    private static WallpaperDetailActivity start(Wallpaper wallpaper) {
        // A null wallpaper yields an intent with no extras. The home-choice test uses this to
        // reach the screen's default wallpaper.
        Intent intent = wallpaper == null ? new Intent()
                : WallpaperDetailActivity.newIntent(RuntimeEnvironment.getApplication(), wallpaper);
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        // `setup()` returns before the list fills. Waiting for more than three items means the
        // preview row and the related wallpapers have arrived; the first test sees four. The
        // boolean from `until` is ignored here, so a list that never fills shows up as a later
        // failed assertion.
        Idle.until(() -> activity.adapter.getItemCount() > 3);
        return activity;
    }

    private static Wallpaper wallpaper(boolean locked) {
        // The app.base_url system property, when set, overrides the base_url string resource, so
        // the image URL follows whichever server the run uses. The same URL is passed for both URL
        // arguments.
        String base = System.getProperty("app.base_url", RuntimeEnvironment.getApplication().getString(R.string.base_url));
        String url = base + "wallpaper/img/w1.png";
        return new Wallpaper("w1", url, url, "Mia", locked);
    }

    private static String text(WallpaperDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * An id missing from the current layout counts as not shown. `isShown` also needs every
     * ancestor to be visible, so a hidden parent hides the view too.
     */
    private static boolean shown(WallpaperDetailActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void listsPreviewPagesAuthorAndMoreWallpapers() {
        WallpaperDetailActivity activity = start(wallpaper(false));
        RecyclerView list = activity.findViewById(R.id.recyclerList);
        // Position 0 of the outer list is the preview row, whose own RecyclerView pages through
        // three images.
        WallpaperPreviewViewHolder preview = (WallpaperPreviewViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(3, preview.binding.previewRV.getAdapter().getItemCount());
        // Page 0 is the wallpaper alone; pages 1 and 2 carry the desktop and lock-screen frames.
        for (int page = 0; page < 3; page++) {
            // Each page is scrolled to and settled first, because a view holder exists only for
            // laid-out positions and its drawables load after binding.
            preview.binding.previewRV.scrollToPosition(page);
            Idle.settle();
            WallpaperDetailAdapter.ImageViewHolder holder = (WallpaperDetailAdapter.ImageViewHolder)
                    preview.binding.previewRV.findViewHolderForAdapterPosition(page);
            assertNotNull(holder.binding.wallpaperIV.getDrawable());
            // The equality pairs `page > 0` with a scene drawable being present, so it also fails
            // if page 0 gains a scene.
            assertEquals(page > 0, holder.binding.sceneIV.getDrawable() != null);
        }
        // The author name is shown with an @ prefix.
        assertEquals("@Mia", preview.binding.tvAuthorName.getText().toString());
        assertEquals("Apply", preview.binding.tvAction.getText().toString());
        // The more wallpapers leave out the one shown.
        assertEquals(4, activity.adapter.getItemCount());
        // Four items in all, with w2 at index 2 and, as the click below shows, w3 at index 3.
        assertEquals("w2", ((WallpaperItem) activity.adapter.items.get(2)).getWallpaper().key);

        list.scrollToPosition(3);
        Idle.settle();
        // Clicking a related wallpaper starts another detail screen. The shadow records that
        // intent instead of launching it, so its parcelable wallpaper extra can be read.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("w3", ((Wallpaper) next.getParcelableExtra("wallpaper")).key);
    }

    @Test
    public void setAsLockScreenSetsTheLockScreenOnly() {
        WallpaperDetailActivity activity = start(wallpaper(false));
        // Apply opens the set-as choices, and settle lets them appear before one is clicked.
        activity.findViewById(R.id.tvAction).performClick();
        Idle.settle();
        activity.findViewById(R.id.setAsLockscreenTV).performClick();
        // Setting runs after the click returns, so the test waits for the lock bitmap. It then
        // checks that the home screen was left unset and that the choice view hid after success.
        assertTrue(Idle.until(() -> manager.getBitmap(WallpaperManager.FLAG_LOCK) != null));
        assertNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(Idle.until(() -> !shown(activity, R.id.setAsLockscreenTV)));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeChoiceSetsHomeOnlyAndBothSetsBoth() {
        // No wallpaper given: the bundled default wallpaper is set.
        WallpaperDetailActivity activity = start(null);
        activity.findViewById(R.id.tvAction).performClick();
        Idle.settle();
        activity.findViewById(R.id.setAsWallpaperTV).performClick();
        assertTrue(Idle.until(() -> manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null));
        assertNull(manager.getBitmap(WallpaperManager.FLAG_LOCK));

        // Clears the recorded bitmaps so the second pass checks both flags afresh, rather than
        // seeing the system bitmap left by the first pass.
        ShadowWallpaperManager.reset();
        activity.findViewById(R.id.tvAction).performClick();
        Idle.settle();
        activity.findViewById(R.id.setAsBothTV).performClick();
        assertTrue(Idle.until(() -> manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                && manager.getBitmap(WallpaperManager.FLAG_LOCK) != null));
    }

    @Test
    public void lockedWallpaperUnlocksThroughTheRewardedAd() {
        WallpaperDetailActivity activity = start(wallpaper(true));
        assertEquals("Unlock", text(activity, R.id.tvAction));
        activity.findViewById(R.id.tvAction).performClick();
        Idle.settle();
        // The ad isn't ready: a load starts, the click waits for it and the set-as choices stay closed.
        assertTrue(AdLoader.getAd("general_rewarded").isLoading(null));
        // rewardPending marks the click as waiting for the ad. Once the ad becomes ready, the
        // unlock completes without a second click.
        assertTrue(activity.getDetailViewModel().rewardPending);
        assertTrue(shown(activity, R.id.adLoadingView));
        assertFalse(shown(activity, R.id.setAsWallpaperTV));

        // Making the ad ready while the click is pending finishes the unlock on its own. The
        // action text changes from Unlock to Apply, the loading view hides and the set-as choices
        // open.
        AdLoader.makeReady("general_rewarded");
        Idle.settle();
        assertEquals("Apply", text(activity, R.id.tvAction));
        assertFalse(shown(activity, R.id.adLoadingView));
        assertTrue(shown(activity, R.id.setAsWallpaperTV));
    }
}
