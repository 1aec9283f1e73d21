package home;

import androidx.recyclerview.widget.RecyclerView;

/** Loads a home tab's next page of themes when its list is scrolled down to the end. */
public final class ThemeScrollListener extends RecyclerView.OnScrollListener {

    public final ThemeHomeFragment fragment;

    public ThemeScrollListener(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ThemeViewModel viewModel = fragment.getViewModel();
        if (dy > 0 && !recyclerView.canScrollVertically(1) && viewModel.canLoadMore()) {
            recyclerView.post(viewModel::loadThemes);
        }
    }
}
