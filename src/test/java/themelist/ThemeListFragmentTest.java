/*
 * Robolectric tests of ThemeListFragment inside ThemeContentActivity, opened for the "For You"
 * category against the stub server. They check which server themes the list keeps, how its rows
 * alternate sides, the try screen a tap opens, and the error view with its retry; the last test
 * feeds built replies straight to ThemeListCallback to check the filtering limit. Replies come
 * from other threads, so tests poll with Idle.until, and tearDown resets the static
 * StubServer.failing flag.
 */
package themelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.model.app.ResultData;
import com.bralerix.ui.KeyboardTryActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.ikeyboard.theme.racing.sports.car.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import retrofit2.Response;
import stubserver.StubServer;
import testing.Idle;
import theme.ThemeConfig;

@RunWith(RobolectricTestRunner.class)
public class ThemeListFragmentTest {

    private ThemeContentActivity activity;

    private ThemeListFragment open() {
        StubServer.start();
        Intent intent = new Intent().putExtra("key_category_name", "For You");
        activity = Robolectric.buildActivity(ThemeContentActivity.class, intent).setup().get();
        return (ThemeListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.themeListContainer);
    }

    @After
    public void tearDown() {
        StubServer.failing = false;
    }

    @Test
    public void listsServerThemesLessInstalledAndHeld() {
        // t3 is a downloaded pack, the app's own package (last) is installed: 10 - 2 = 8 shown
        assertTrue(ThemeConfig.getPackDir(RuntimeEnvironment.getApplication(), "com.keyboard.theme.racing3").mkdirs());
        ThemeListFragment fragment = open();
        assertTrue(Idle.until(() -> fragment.adapter.getItemCount() > 0));
        assertEquals(8, fragment.adapter.getItemCount());
        for (int i = 0; i < 8; i++) {
            assertFalse(fragment.adapter.items.get(i).pkgName.endsWith("racing3"));
            // Rows alternate sides: even positions are left, odd ones right.
            assertEquals(i % 2 == 0, fragment.adapter.items.get(i).left);
        }
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
    }

    @Test
    public void choosingThemeOpensTryScreen() {
        ThemeListFragment fragment = open();
        assertTrue(Idle.until(() -> fragment.adapter.getItemCount() > 0));
        RecyclerView list = fragment.recyclerView;
        // Measured and laid out by hand at 1080 by 1920 so a view holder exists for position 1
        // before the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyboardTryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(fragment.adapter.items.get(1).name, next.getStringExtra("name"));
        // The try screen gets the tapped theme's name and key_locked true, and the content
        // activity finishes behind it.
        assertTrue(next.getBooleanExtra("key_locked", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorShowsErrorViewAndRetryReloads() {
        // Set before open() so the first list request fails.
        StubServer.failing = true;
        ThemeListFragment fragment = open();
        assertTrue(Idle.until(() -> fragment.emptyTitle != null && fragment.emptyTitle.isShown()));
        assertEquals("Server Error!", fragment.emptyTitle.getText().toString());
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
        StubServer.failing = false;
        fragment.emptyButton.performClick();
        // After the retry nine themes show: only the app's own installed package is dropped, as
        // this test made no pack directory.
        assertTrue(Idle.until(() -> fragment.adapter.getItemCount() == 9));
        assertFalse(fragment.emptyTitle.isShown());
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
    }

    /**
     * Builds a successful reply of count themes named theme0 onward; the first installed of them
     * carry the app's own package name and so count as installed, the rest get other packages.
     */
    private static Response<ResultData<ThemeList>> reply(int count, int installed) {
        ThemeList list = new ThemeList();
        list.themeList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Theme theme = new Theme();
            theme.name = "theme" + i;
            theme.pkg_name = i < installed ? "com.ikeyboard.theme.racing.sports.car" : "pkg" + i;
            list.themeList.add(theme);
        }
        ResultData<ThemeList> data = new ResultData<>();
        data.data = list;
        return Response.success(data);
    }

    /**
     * Five themes, all installed, are still shown in full. Of ten with three installed, theme0 and
     * theme1 are dropped and filtering stops once eight remain, so installed theme2 stays and
     * heads the list.
     */
    @Test
    public void filteringStopsAtEightAndShortListsShowAll() {
        ThemeListFragment fragment = open();
        Response<ResultData<ThemeList>> five = reply(5, 5);
        new ThemeListCallback(fragment).onSuccess(five, five.body());
        assertEquals(5, fragment.adapter.getItemCount());
        Response<ResultData<ThemeList>> ten = reply(10, 3);
        new ThemeListCallback(fragment).onSuccess(ten, ten.body());
        assertEquals(8, fragment.adapter.getItemCount());
        assertEquals("theme2", fragment.adapter.items.get(0).name);
    }
}
