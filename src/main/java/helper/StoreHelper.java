/*
 * Opens this app's own store page from any context, trying the market link first and falling back
 * to the web page when no app handles it.
 */
package helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens this app's store listing: the store app if there is one, else the web page. */
public final class StoreHelper {

    private StoreHelper() {
    }

    public static void openStore(Context context) {
        String id = context.getPackageName();
        try {
            // The package name is taken from the context, so the link always points at this app.
            context.startActivity(viewIntent("market://details?id=" + id));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(viewIntent("https://play.google.com/store/apps/details?id=" + id));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    private static Intent viewIntent(String uri) {
        // NEW_TASK lets a context that is not an activity start the view.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
