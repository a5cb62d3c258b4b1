package app.themepreview

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.WallpaperSetActivity

class WallpaperSaveTask(
    val drawable: Drawable,
    val activity: WallpaperDetailPagerActivity,
    val index: Int
) {
    fun save() {
        // This throws ClassCastException unless the drawable is a BitmapDrawable.
        val bitmapDrawable = drawable as BitmapDrawable
        val bitmap = bitmapDrawable.bitmap
        // index must be within activity.wallpapers, or this throws.
        val wallpaper = activity.wallpapers[index]
        WallpaperSetActivity.saveWallpaper(bitmap, wallpaper.path)
    }
}
