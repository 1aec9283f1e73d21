/*
 * Turns each string resource id posted to it into a short toast on the application context,
 * ignoring null posts. A single shared instance serves every registration.
 */
package tryoutmodel;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.plugin.manager.App;

/** Shows the tryout screen's messages (string ids) as toasts. */
public final class EventObserver implements Observer<Integer> {
    public static final EventObserver INSTANCE = new EventObserver();

    private EventObserver() {
    }

    @Override
    public void onChanged(Integer resId) {
        if (resId != null) {
            Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }
}
