/*
 * Robolectric tests of ZalleRioPanel's view. They cover the saved-fonts list read from the
 * "cool_font" preferences, the popular list loaded from StubServer with saved fonts left out, the
 * network-error toast when the server fails, and the header colors under the wind theme. Each test
 * seeds preferences, the stub server or ThemeConfig first, then builds the view with onCreateView.
 */
package app.zallerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.menu.model.Item;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.ikeyboard.theme.racing.sports.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testing.Idle;
import theme.ThemeConfig;
import theme.ThemeInfo;

@RunWith(RobolectricTestRunner.class)
public class ZalleRioPanelTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * commit() writes synchronously, so the panel created right after reads these values; mode 0
     * is MODE_PRIVATE.
     */
    private void saveFonts(String myFonts, String current) {
        context.getSharedPreferences("cool_font", 0).edit().putString("my_fonts", myFonts)
                .putString("current_font", current).commit();
    }

    @Test
    public void showsSavedFontsAndPopularOnesLessSaved() {
        // a saved font that is there twice is still one popular font less
        saveFonts("[{\"mPreview\":\"Ⓐⓑⓒ\"},{\"mPreview\":\"ᴀʙᴄ\"},{\"mPreview\":\"Ⓐⓑⓒ\"}]", "{\"mPreview\":\"Λβς\"}");
        StubServer.start();
        ZalleRioPanel panel = new ZalleRioPanel();
        View view = panel.onCreateView(context);
        RecyclerView mine = view.findViewById(R.id.rvMyZalleRio);
        assertEquals(5, mine.getAdapter().getItemCount());
        // Popular fonts arrive asynchronously. Idle.until polls until the list holds more than its
        // first item.
        assertTrue(Idle.until(() -> panel.popularAdapter.items.size() > 1));
        // 13 popular fonts less the 2 saved: capped at 10 after the first action, then "more"
        assertEquals(12, panel.popularAdapter.items.size());
        // Indices 1 to 10 are the fonts between the leading action at 0 and the more item at 11;
        // none may equal either saved preview.
        for (Item item : panel.popularAdapter.items.subList(1, 11)) {
            String preview = ((ZalleRioItem) item).resource.mPreview;
            assertTrue(!preview.equals("Ⓐⓑⓒ") && !preview.equals("ᴀʙᴄ"));
        }
        assertEquals(R.drawable.ic_kb_menu_more, ((ZalleRioActionItem) panel.popularAdapter.items.get(11)).iconRes);
    }

    @Test
    public void myFontsAreCappedWithMore() {
        StringBuilder fonts = new StringBuilder("[");
        // Builds a JSON array of 14 fonts with previews f0 to f13, and no current font.
        for (int i = 0; i < 14; i++) {
            fonts.append(i == 0 ? "" : ",").append("{\"mPreview\":\"f").append(i).append("\"}");
        }
        saveFonts(fonts.append("]").toString(), null);
        // Makes stub requests fail, so the popular load ends in the network-error toast. Reset in
        // finally so later tests get a working server.
        StubServer.failing = true;
        try {
            RecyclerView mine = new ZalleRioPanel().onCreateView(context).findViewById(R.id.rvMyZalleRio);
            // 14 saved fonts still give only 12 rows, so the list is capped.
            assertEquals(12, mine.getAdapter().getItemCount());
            assertTrue(Idle.until(() -> ShadowToast.getTextOfLatestToast() != null));
            assertEquals(context.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
        } finally {
            StubServer.failing = false;
        }
    }

    @Test
    public void windThemeRecolorsHeaders() {
        // Swaps the theme on the shared ThemeConfig singleton and restores it in finally, so other
        // tests see the original theme.
        ThemeConfig config = ThemeConfig.Holder.INSTANCE;
        ThemeInfo before = config.currentTheme;
        config.currentTheme = config.findFallbackTheme("wind");
        StubServer.start();
        try {
            View view = new ZalleRioPanel().onCreateView(context);
            // Both headers must take the same expected color, compared as a signed ARGB int.
            assertEquals(0xFF1E88E5, ((TextView) view.findViewById(R.id.tvPopular)).getCurrentTextColor());
            assertEquals(0xFF1E88E5, ((TextView) view.findViewById(R.id.tvMyZalleRio)).getCurrentTextColor());
        } finally {
            config.currentTheme = before;
        }
    }
}
