package ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's ad mediation service (not rebuilt): ad slots never fill. A test's own call to
 * {@link #makeReady(String)} makes a slot ready (its listeners hear it loaded); showing it then runs its listeners' callbacks.
 */
public final class AdLoader {

    public static final AdLoader INSTANCE = new AdLoader();

    private static final Map<String, AdUnit> UNITS = new HashMap<>();

    private AdLoader() {
    }

    /** The unit of a slot, made on first use. */
    public static synchronized AdUnit getAd(String slot) {
        AdUnit unit = UNITS.get(slot);
        if (unit == null) {
            unit = new AdUnit(slot);
            UNITS.put(slot, unit);
        }
        return unit;
    }

    /** Starts loading a slot; the stand-in never fills it. */
    public static void loadAd(Activity activity, String slot, Object extra) {
        getAd(slot).loading = !getAd(slot).ready;
    }

    /** Shows a loaded native or banner ad in the container: nothing is ever loaded here, so the container stays empty. */
    public static void showAd(ViewGroup container, String slot, Object extra, Activity activity) {
        if (getAd(slot).ready) {
            getAd(slot).show(activity);
        }
    }

    /** For tests only: the slot becomes ready to show. */
    public static void makeReady(String slot) {
        AdUnit unit = getAd(slot);
        unit.ready = true;
        unit.loading = false;
        unit.loaded();
    }
}
