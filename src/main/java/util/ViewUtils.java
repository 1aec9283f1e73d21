package util;

import android.view.View;

/** View helpers: hide (GONE) and show (VISIBLE). */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
