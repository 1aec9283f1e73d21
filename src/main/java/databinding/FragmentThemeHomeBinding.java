/*
 * Holds one home tab's views, all passed in by the caller and kept final: a frame root, the list
 * that shows the tab's items and a status page. getRoot returns that frame.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

/** Binding of layout fragment_theme_home (one home tab). */
public final class FragmentThemeHomeBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerList;
    public final StatusPageView statusPage;

    public FragmentThemeHomeBinding(FrameLayout root, RecyclerView recyclerList, StatusPageView statusPage) {
        this.root = root;
        this.recyclerList = recyclerList;
        this.statusPage = statusPage;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
