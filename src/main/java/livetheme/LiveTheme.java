package livetheme;

import android.graphics.drawable.Drawable;

import java.io.File;

import theme.ThemeInfo;

/** A downloaded pack with an animated background (its folder holds a "live" file). */
public class LiveTheme extends ThemeInfo {
    public final File dir;

    public LiveTheme(String themePackage, String title, File dir) {
        super(themePackage, title);
        this.dir = dir;
    }

    @Override
    public Drawable getPreviewDrawable(String key) {
        File file = new File(dir, key + ".png");
        return file.isFile() ? Drawable.createFromPath(file.getPath()) : null;
    }
}
