package android.app.wallpaper;

/**
 * Test-host stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its
 * methods, which the SDK 35 jar lacks, so WallpaperManager can't load without it. Never made here.
 */
public final class WallpaperDescription {
}
