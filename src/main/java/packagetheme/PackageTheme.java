/*
 * Represents a theme whose pictures come from an installed package's resources, looked up by
 * package name through the package manager. When the package or resource can't be found, the
 * lookups return null instead of throwing.
 */
package packagetheme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import theme.ThemeInfo;

/** A theme held by an installed package: this app itself, or another theme app. */
public class PackageTheme extends ThemeInfo {
    public final String packageName;
    private final Context context;

    public PackageTheme(Context context, String packageName, String title) {
        super(packageName, title);
        this.context = context;
        this.packageName = packageName;
    }

    /** The package's drawable resource of that name, or null. */
    @Override
    public Drawable getPreviewDrawable(String key) {
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(packageName);
            // getIdentifier returns 0 when the package has no drawable of that name, and that maps
            // to null here.
            int id = res.getIdentifier(key, "drawable", packageName);
            return id == 0 ? null : ResourcesCompat.getDrawable(res, id, null);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Drawable getDefaultDrawable() {
        try {
            // The package's application icon serves as the default drawable.
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }
}
