package home;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.data.model.ThemePageItem;

/** Theme cards take one of the grid's two columns; every other row (title, loading, ad, preview) the full width. */
public final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ThemeHomeFragment fragment;

    public ThemeSpanSizeLookup(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        return fragment.themeAdapter.items.get(position) instanceof ThemePageItem ? 1 : 2;
    }
}
