package observers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.settings.AppSettingsActivity;

import java.util.List;

import menu.SettingItem;

/**
 * Routes one LiveData callback to a screen by kind. target must be the class that this kind's
 * branch casts to.
 */
public final class ActivityObserver implements Observer {

    public final int kind;
    public final Object target;

    public ActivityObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object obj) {
        switch (kind) {
            case 5: {
                // The settings menu's rows replace the adapter's.
                AppSettingsActivity activity = (AppSettingsActivity) this.target;
                activity.adapter.items.clear();
                activity.adapter.items.addAll((List<SettingItem>) obj);
                activity.adapter.notifyDataSetChanged();
                return;
            }
            default:
                break;
        }
    }
}
