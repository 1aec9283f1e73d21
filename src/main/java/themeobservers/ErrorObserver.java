package themeobservers;

import androidx.lifecycle.Observer;


import home.ThemeHomeFragment;

/** LiveData observers of several screens in one class; kind picks the case. */
public final class ErrorObserver implements Observer {

    public final int kind;
    public final Object target;

    public ErrorObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 6: {
                // A home tab's load failed or is retried: its status page shows or hides the error.
                ThemeHomeFragment fragment = (ThemeHomeFragment) this.target;
                fragment.binding.statusPage.setErrorVisible(Boolean.TRUE.equals(obj));
                return;
            }
            default:
                break;
        }
    }
}
