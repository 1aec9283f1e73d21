/*
 * Reads the display metrics: screen height in pixels, and dp times density rounded to the nearest
 * pixel; 10 dp at 2.75 gives 28.
 */
package util;

import android.content.Context;

/** Screen size and dp conversion. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
