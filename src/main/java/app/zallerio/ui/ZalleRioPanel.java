/*
 * Builds a cool-font page with two horizontal lists, one for popular fonts and one for the user's
 * fonts. The popular list starts with a single "popular" action item. PopularFontCallback fills it
 * later through popularAdapter, once the request enqueued at the end of onCreateView returns. The
 * user's list is built at once from CoolFontRepository: an add action, the current font if any,
 * then saved fonts up to eleven entries, and a more action when that limit is hit.
 */
package app.zallerio.ui;

import theme.ThemeConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.menu.model.Item;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

import common.CoolFontRepository;

import page.BaseFragmentPage;

public final class ZalleRioPanel extends BaseFragmentPage {
    public PopularFontAdapter popularAdapter;
    public RecyclerView myFontList;
    public RecyclerView popularList;

    public Context context;

    @Override
    public final View onCreateView(Context context) {
        this.context = context;
        // The layout is inflated with the application context and no parent. The passed context is
        // kept for the layout managers below.
        View mMainView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.cool_font_layout_new, null);
        popularList = mMainView.findViewById(R.id.rvPopular);
        myFontList = mMainView.findViewById(R.id.rvMyZalleRio);
        ThemeConfig themeConfig = ThemeConfig.Holder.INSTANCE;
        // Only the theme named "Wind" recolours the two section titles, using the theme's
        // colorSuggested with 0 passed as its default.
        if ("Wind".equals(themeConfig.currentTheme.name)) {
            TextView mPopular = mMainView.findViewById(R.id.tvPopular);
            TextView myZalleRio = mMainView.findViewById(R.id.tvMyZalleRio);
            int colorSuggested = themeConfig.getThemeColor("colorSuggested", 0);
            mPopular.setTextColor(colorSuggested);
            myZalleRio.setTextColor(colorSuggested);
        }
        List<Item> popularItems = new ArrayList<>();
        ZalleRioActionItem zalleRioActionItemMore =
                new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_zallerio, "popular");
        popularItems.add(zalleRioActionItemMore);
        popularAdapter = new PopularFontAdapter(popularItems);
        popularList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        popularList.setAdapter(popularAdapter);
        List<Item> myFontItems = new ArrayList<>();
        // Action items in this list carry the tag "nomal", while those in the popular list carry
        // "popular".
        ZalleRioActionItem action = new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_add, "nomal");
        myFontItems.add(action);
        // When a current font exists, it sits right after the add action and before all saved
        // fonts.
        ZalleRioResouce item = CoolFontRepository.getInstance().getCurrentFont("");
        if (item != null) {
            myFontItems.add(new ZalleRioItem(item));
        }
        List<ZalleRioResouce> myZalleRio = CoolFontRepository.getInstance().getMyCoolFonts();
        for (ZalleRioResouce zalleRioResouce : myZalleRio) {
            // The cap counts the add action and the current font. For example, with a current font
            // and 20 saved fonts, 1 + 1 + 9 = 11 entries fit, and the more action brings the list
            // to 12.
            if (myFontItems.size() >= 11) {
                break;
            }
            myFontItems.add(new ZalleRioItem(zalleRioResouce));
        }
        if (myFontItems.size() >= 11) {
            ZalleRioActionItem zalleRioActionItemMore2 = new ZalleRioActionItem(R.drawable.img_menu_zallerio_action_bg, false, R.drawable.ic_kb_menu_more, "nomal");
            myFontItems.add(zalleRioActionItemMore2);
        }
        MyFontAdapter adapter = new MyFontAdapter(myFontItems);
        myFontList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        myFontList.setAdapter(adapter);

        // The popular request is sent only after popularAdapter is assigned, because the callback
        // skips the update while that field is null.
        RequestManager.getInstance().getApi().getZalleRioList("1").enqueue(new PopularFontCallback(this));
        // The root is clickable, so it consumes taps and keeps them from reaching views behind the
        // page. It is also set to never take focus.
        mMainView.setClickable(true);
        mMainView.setFocusable(false);
        mMainView.setFocusableInTouchMode(false);
        return mMainView;
    }
}
