/*
 * Shows a short network-error toast through the application context whenever the observed flag is
 * true; false changes do nothing.
 */
package app.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.plugin.manager.App;

import com.ikeyboard.theme.racing.sports.car.R;

public final class NetworkErrorObserver implements Observer {

    /**
     * Holds no state, so this one shared instance serves every registration.
     */
    public static final NetworkErrorObserver INSTANCE = new NetworkErrorObserver();
    @Override
    public final void onChanged(Object obj) {
        Boolean dataError = (Boolean) obj;
        if (dataError) {
            Toast.makeText(App.getContext(), R.string.connection_error_network,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
