package util;

import android.widget.Toast;

import com.bralerix.plugin.manager.App;

public final class ToastUtil {

    private ToastUtil() {
    }

    /** A short toast on the application context. */
    public static void show(int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
