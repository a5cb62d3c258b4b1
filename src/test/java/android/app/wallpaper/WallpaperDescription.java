package android.app.wallpaper;

/** An SDK 36 class that Robolectric's WallpaperManager shadow names; empty, so the shadow loads on SDK 35. */
public final class WallpaperDescription {
}
