package com.bralerix.data.model.wallpaper;

import com.bralerix.data.model.Item;

/** The preview row of the wallpaper detail list: the wallpaper's pages, author and action. */
public final class WallpaperPreviewItem implements Item {

    private final Wallpaper wallpaper;

    public WallpaperPreviewItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    /** May be null: the bundled default wallpaper is shown then. */
    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}
