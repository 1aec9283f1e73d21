/*
 * Drives the home pager: setTabs replaces the tab list and redraws, and each page is made on
 * demand by the page provider from the tab at its position.
 */
package homepager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import home.HomePageProvider;
import home.HomeTab;

import java.util.ArrayList;
import java.util.List;

/** The home pager: one page per tab, made by the page provider. */
public final class HomePagerAdapter extends FragmentStateAdapter {

    /**
     * The same list HomeTabTitles reads for tab names, so titles and pages stay in step.
     */
    public final List<HomeTab> tabs = new ArrayList<>();
    private final HomePageProvider pageProvider;

    public HomePagerAdapter(Fragment host, HomePageProvider pageProvider) {
        super(host);
        this.pageProvider = pageProvider;
    }

    public void setTabs(List<HomeTab> tabs) {
        // Clears first, so a null list leaves the pager with no pages.
        this.tabs.clear();
        if (tabs != null) {
            this.tabs.addAll(tabs);
        }
        // A full refresh, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return pageProvider.createPage(tabs.get(position));
    }
}
