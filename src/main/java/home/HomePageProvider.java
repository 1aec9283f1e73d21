package home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** Makes the page of a home tab: a ThemeHomeFragment for the tab's request key and title. */
public final class HomePageProvider {

    public static final HomePageProvider INSTANCE = new HomePageProvider();

    private HomePageProvider() {
    }

    public Fragment createPage(HomeTab tab) {
        Bundle arguments = new Bundle();
        arguments.putString("request_api_key", tab.key);
        arguments.putString("tab_name", tab.title);
        ThemeHomeFragment fragment = new ThemeHomeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
