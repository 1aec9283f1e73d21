package ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import listeners.AdListener;

/** Stand-in for one ad slot of the ad service: ready only when a test made it so (AdLoader.makeReady). */
public final class AdUnit {

    public final String slot;
    boolean ready;
    boolean loading;
    private final List<AdListener> listeners = new ArrayList<>();

    AdUnit(String slot) {
        this.slot = slot;
    }

    public boolean isReady(Object ref) {
        return ready;
    }

    public boolean isLoading(Object ref) {
        return loading;
    }

    public void addListener(AdListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdListener listener) {
        listeners.remove(listener);
    }

    void loaded() {
        for (AdListener listener : new ArrayList<>(listeners)) {
            listener.onAdLoaded(slot);
        }
    }

    /** Shows the ad if ready: the listeners hear it shown, rewarded and closed. */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        for (AdListener listener : new ArrayList<>(listeners)) {
            listener.onAdShown(slot);
            listener.onSaveSuccess(slot);
            listener.onAdClosed(slot);
        }
    }
}
