/*
 * Names each tab of the home TabLayout from the pager adapter's tab at the same position.
 */
package home;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import home.HomeFragment;

/** Titles each home tab with its page's title. */
public final class HomeTabTitles implements TabLayoutMediator.TabConfigurationStrategy {

    public final HomeFragment fragment;

    public HomeTabTitles(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The adapter must already hold its tabs when the mediator configures them, or this get is
        // out of range.
        tab.setText(fragment.homePagerAdapter.tabs.get(position).title);
    }
}
