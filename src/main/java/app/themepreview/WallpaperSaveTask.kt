/*
 * Coroutine block that saves the wallpaper at the given index. It writes the drawable's bitmap to
 * that wallpaper's path through WallpaperSetActivity, ignoring the scope and continuation it is
 * given.
 */
package app.themepreview

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.WallpaperSetActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class WallpaperSaveTask(
    val drawable: Drawable,
    val activity: WallpaperDetailPagerActivity,
    val index: Int,
    continuation: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = save()

    fun save() {
        // A drawable that is not a BitmapDrawable makes this cast throw a ClassCastException.
        val bitmapDrawable = drawable as BitmapDrawable
        val bitmap = bitmapDrawable.bitmap
        // The index must lie within activity.wallpapers, or this lookup throws.
        val wallpaper = activity.wallpapers[index]
        WallpaperSetActivity.saveWallpaper(bitmap, wallpaper.path)
    }
}
