/*
 * Decides whether to offer a rating and shows the dialog. Availability is read from a private
 * "rate" preferences file, and the positive button opens the store listing for this app's own
 * package.
 */
package rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.ikeyboard.theme.racing.sports.car.R;

/** The "rate us" dialog, offered until it has been shown once. */
public class RateHelper {
    public static final String KEY_RATE = "com.kikatech.theme.shared.preference.key.RATE";

    public final SharedPreferences prefs;

    public RateHelper(Context context) {
        prefs = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
    }

    public boolean isRateAvailable() {
        // Until true is stored under KEY_RATE, the missing value defaults to false and the dialog
        // counts as available; this class only reads the key.
        return !prefs.getBoolean(KEY_RATE, false);
    }

    /** Asks for a rating; "rate now" opens this app's store page. */
    public void showRateDialog(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        // "Later" has no handler and just closes the dialog. onDismiss runs however the dialog
        // closes, including after "rate now".
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException ignored) {
                        // no store app on this device
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
