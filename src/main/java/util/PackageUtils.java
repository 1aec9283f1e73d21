package util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {

    private PackageUtils() {
    }

    /** Whether a package of that name is installed on the device. */
    public static boolean isInstalled(Context context, String pkg) {
        if (pkg == null || pkg.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
