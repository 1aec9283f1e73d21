package clicks;

import android.view.View;

/** Click listeners of several screens in one class; kind picks the case. */
public final class ScreenClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ScreenClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                // Home's more button opens the settings menu.
                com.bralerix.ui.settings.AppSettingsActivity.STARTER.start(((home.HomeFragment) target).requireContext());
                break;
            case 5:
                // Toolbar back of the AboutActivity screen.
                ((com.bralerix.ui.settings.AboutActivity) target).finish();
                break;
            case 6:
                // Retry of the theme list's error view.
                ((themelist.ThemeListFragment) target).loadThemes();
                break;
            default:
                break;
        }
    }
}
