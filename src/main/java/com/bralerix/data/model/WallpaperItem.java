/*
 * Wraps one server wallpaper as a grid cell, handing the wallpaper back unchanged through its
 * getter.
 */
package com.bralerix.data.model;

import com.bralerix.data.model.wallpaper.Wallpaper;

/** A cell of the more-wallpapers grid. */
public final class WallpaperItem implements Item {

    private final Wallpaper wallpaper;

    public WallpaperItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}
