package externaltheme;

import android.graphics.drawable.Drawable;

import java.io.File;

import theme.ThemeInfo;

/** A downloaded theme pack: a folder holding its title and preview images (see ThemeConfig). */
public class ExternalTheme extends ThemeInfo {
    public final String packageName;
    public final File dir;

    public ExternalTheme(String packageName, String title, File dir) {
        super(packageName, title);
        this.packageName = packageName;
        this.dir = dir;
    }

    /** The pack's image "key.png", or null. */
    public Drawable getPreviewImage(String key) {
        File file = new File(dir, key + ".png");
        return file.isFile() ? Drawable.createFromPath(file.getPath()) : null;
    }

    @Override
    public Drawable getPreviewDrawable(String key) {
        return getPreviewImage(key);
    }
}
