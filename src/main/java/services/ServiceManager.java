/*
 * Maps a ServiceType to a service object. Each call builds a new SettingService on the app
 * context, so callers never share an instance.
 */
package services;

import com.bralerix.plugin.manager.App;

import settings.SettingService;

/** Finds the app's services by type. */
public final class ServiceManager {

    private ServiceManager() {
    }

    public static Object getService(ServiceType type) {
        switch (type) {
            case SERVICE_SETTING:
                return new SettingService(App.getContext());
            default:
                throw new IllegalArgumentException("no service " + type);
        }
    }
}
