package themeobservers;

import androidx.lifecycle.Observer;


import home.ThemeHomeFragment;

/** LiveData observers of several screens in one class; kind picks the case. */
public final class ProgressObserver implements Observer {

    public final int kind;
    public final Object target;

    public ProgressObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 5: {
                // A home tab's first load runs or ended: its status page shows or hides the spinner.
                ThemeHomeFragment fragment = (ThemeHomeFragment) this.target;
                fragment.binding.statusPage.setLoadingVisible(Boolean.TRUE.equals(obj));
                return;
            }
            default:
                break;
        }
    }
}
