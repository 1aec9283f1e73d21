/*
 * Shows a short network-error toast each time the observed Boolean is true. One shared instance is
 * exposed so that any LiveData of Booleans can reuse it.
 */
package app.diy.notify;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.racing.sports.car.R;
import com.bralerix.themecreator.DiyThemeSaveActivity;

import com.bralerix.plugin.manager.App;

public final class NetworkErrorObserver implements Observer {
    public static final NetworkErrorObserver instance = new NetworkErrorObserver();

    @Override
    public final void onChanged(Object obj) {
        // The cast and the unboxing below expect a non-null Boolean.
        Boolean dataError = (Boolean) obj;
        int i = DiyThemeSaveActivity.DEFAULT_POSITION;
        if (dataError.booleanValue()) {
            Toast.makeText(App.getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
