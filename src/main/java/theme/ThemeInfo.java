package theme;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * A keyboard theme. Built-in themes are plain ThemeInfo; installed packages, downloaded packs,
 * saved DIY themes and live themes are its subclasses.
 */
public class ThemeInfo extends ThemeItem {
    public String title;
    public String themePackage;
    /** Named colours of the theme, e.g. "colorSuggested". */
    public final Map<String, Integer> colors = new HashMap<>();

    public ThemeInfo(String themePackage, String title) {
        this.themePackage = themePackage;
        this.title = title;
        this.name = title;
    }

    /** The named preview image of the theme, or null. */
    public Drawable getPreviewDrawable(String key) {
        return null;
    }

    /** The theme's default picture, or null. */
    public Drawable getDefaultDrawable() {
        return getPreviewDrawable("keyboard_preview");
    }
}
