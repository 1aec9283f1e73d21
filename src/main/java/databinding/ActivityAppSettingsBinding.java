/*
 * Holds the settings menu's views: a linear root, a list and a toolbar, all handed in by the
 * caller and kept as final fields.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout activity_app_settings (the settings menu). */
public final class ActivityAppSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerList1;
    public final Toolbar toolBar;

    public ActivityAppSettingsBinding(LinearLayout rootView, RecyclerView recyclerList1, Toolbar toolBar) {
        this.rootView = rootView;
        this.recyclerList1 = recyclerList1;
        this.toolBar = toolBar;
    }

    /**
     * Returns the LinearLayout itself rather than a plain View, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
