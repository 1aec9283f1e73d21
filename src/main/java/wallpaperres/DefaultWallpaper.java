package wallpaperres;

import android.content.res.Resources;

import com.ikeyboard.theme.racing.sports.car.R;

/** The wallpaper bundled with the app, used when no wallpaper is given. */
public final class DefaultWallpaper {

    private DefaultWallpaper() {
    }

    /** The drawable (a bitmap) of the bundled default wallpaper. */
    public static int getResId(Resources resources) {
        return R.drawable.default_wallpaper;
    }
}
