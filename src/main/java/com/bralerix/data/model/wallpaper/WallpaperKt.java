package com.bralerix.data.model.wallpaper;

/** Helpers on wallpapers. */
public final class WallpaperKt {

    private WallpaperKt() {
    }

    /** True when the wallpaper must be unlocked (rewarded ad) before it is applied. */
    public static boolean isLocked(Wallpaper wallpaper) {
        return wallpaper != null && wallpaper.locked;
    }
}
