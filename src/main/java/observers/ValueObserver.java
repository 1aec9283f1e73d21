package observers;

import androidx.lifecycle.Observer;

import home.HomeFragment;
import home.HomeTab;

import java.util.List;

/** LiveData observers of several screens in one class; kind picks the case. */
public final class ValueObserver implements Observer {

    public final int kind;
    public final Object target;

    public ValueObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object obj) {
        switch (kind) {
            case 4:
                // The home tabs loaded: the pager shows one page per tab, and the tab mediator titles them.
                ((HomeFragment) this.target).homePagerAdapter.setTabs((List<HomeTab>) obj);
                return;
            default:
                break;
        }
    }
}
