/*
 * Colours and bolds the selected tab of a TabLayout. The pair holds the selected colour first and
 * the unselected colour second; they are set once on the layout, then again on each tab's text
 * views as the selection changes.
 */
package tabstyle;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;

/** Styles home's tabs: the selected one in the selected colour and bold; the others plain. */
public final class TabSelectedStyleListener implements TabLayout.OnTabSelectedListener {

    public final Pair<Integer, Integer> colors;

    public TabSelectedStyleListener(TabLayout tabLayout, Pair<Integer, Integer> colors) {
        this.colors = colors;
        // setTabTextColors takes the normal colour, then the selected one, hence second before
        // first.
        tabLayout.setTabTextColors(colors.getSecond(), colors.getFirst());
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        style(tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        style(tab, false);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    private void style(TabLayout.Tab tab, boolean selected) {
        ViewGroup tabView = tab.view;
        // Only direct TextView children of the tab's view are styled; deeper views keep their
        // look.
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View child = tabView.getChildAt(i);
            if (child instanceof TextView) {
                TextView text = (TextView) child;
                text.setTextColor(selected ? colors.getFirst() : colors.getSecond());
                text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}
