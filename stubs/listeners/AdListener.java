package listeners;

/** Stand-in for the ad service's listener: callbacks of one slot (loaded, shown, reward earned, failed, closed). */
public class AdListener {

    /** The slot finished loading and is ready to show. */
    public void onAdLoaded(String oid) {
    }

    public void onAdShown(String oid) {
    }

    /** The reward of the slot was earned. */
    public void onSaveSuccess(String oid) {
    }

    public void onSaveFailure(String oid) {
    }

    public void onAdClosed(String oid) {
    }
}
