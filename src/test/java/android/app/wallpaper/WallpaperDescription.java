package android.app.wallpaper;

/**
 * An SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its signatures; SDK 35
 * lacks it, and WallpaperManager fails to load without it. Only its name is needed.
 */
public final class WallpaperDescription {
}
