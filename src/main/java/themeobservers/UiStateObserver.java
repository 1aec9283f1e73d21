package themeobservers;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.Item;

import home.ThemeHomeFragment;

import java.util.List;

/** LiveData observers of several screens in one class; kind picks the case. */
public final class UiStateObserver implements Observer {

    public final int kind;
    public final Object target;

    public UiStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object obj) {
        switch (kind) {
            case 5: {
                // A home tab's items changed: the grid shows the new list.
                ThemeHomeFragment fragment = (ThemeHomeFragment) this.target;
                fragment.themeAdapter.items.clear();
                if (obj != null) {
                    fragment.themeAdapter.items.addAll((List<Item>) obj);
                }
                fragment.themeAdapter.notifyDataSetChanged();
                return;
            }
            default:
                break;
        }
    }
}
