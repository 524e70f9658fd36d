// Host stand-in: Robolectric's wallpaper shadow names this SDK 36 class; SDK 35 lacks it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
