// Host fix, not app code: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which the SDK 35 runtime
// lacks (robolectric issue 11520), so WallpaperManager cannot load; an empty class of that name lets it load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
