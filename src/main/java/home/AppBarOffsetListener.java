package home;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentHomeBinding;

/**
 * Colours home's bars by the app bar's offset: while any of the preview shows, the tool bar takes the
 * expanded colour and the tabs the expanded background; once the app bar is fully collapsed both take
 * the neon background colour.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final HomeFragment fragment;

    public AppBarOffsetListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        FragmentHomeBinding binding = (FragmentHomeBinding) fragment.binding;
        boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        if (collapsed) {
            binding.toolBar.setBackgroundColor(fragment.neonBgColor);
            binding.tabLayout.setBackgroundColor(fragment.neonBgColor);
        } else {
            binding.toolBar.setBackgroundColor(fragment.expandedColor);
            binding.tabLayout.setBackground(fragment.expandedBackground);
        }
    }
}
