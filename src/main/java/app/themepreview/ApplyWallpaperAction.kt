/*
 * Decodes the image file at path and applies it as the wallpaper, or falls back to the activity's
 * own wallpaper bitmap when decoding is skipped or fails. The bitmap is cropped to a size
 * suggested from the resources and window manager. WallpaperUtils then applies it and stores that
 * size, and WallpaperSetter commits the cropped bitmap. The class has the shape of a coroutine
 * body taking a scope and a continuation. invoke ignores both arguments and runs applyWallpaper
 * directly.
 */
package app.themepreview

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.WindowManager
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.util.WallpaperSetter
import com.welrovan.theme.store.util.WallpaperUtils
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ApplyWallpaperAction(val activity: ThemePreviewActivity, val path: String, continuation: Continuation<*>? = null) :
    (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = applyWallpaper()

    /** Returns null when no wallpaper bitmap was available to apply. */
    fun applyWallpaper(): Unit? {
        val root: File = activity.fileRoot
        var wallpaperToSet: Bitmap? = null
        if (root.exists()) {
            val dest = File(path)
            if (dest.exists()) {
                // OutOfMemoryError is an Error rather than an Exception, so it needs its own
                // catch. Either failure leaves the bitmap null so the fallback below runs.
                try {
                    wallpaperToSet = BitmapFactory.decodeFile(path)
                } catch (error: OutOfMemoryError) {
                    wallpaperToSet = null
                } catch (e: Exception) {
                    wallpaperToSet = null
                }
            }
        }
        // This branch also covers a missing file root or a missing file.
        if (wallpaperToSet == null) {
            wallpaperToSet = activity.wallpaper
        }

        if (wallpaperToSet != null) {
            val res: Resources = activity.resources
            val wm: WindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // The single suggested size is shared by the crop, the apply call and both saves, so
            // they all agree on the same dimension.
            val suggest = WallpaperUtils.getWallpaperSuggest(res, wm)
            val wall = WallpaperUtils.cropWallpaperBitmap(wallpaperToSet, suggest, null)
            WallpaperUtils.realSetWallpaper(activity, wall, suggest)
            WallpaperUtils.saveSpecialSuggestWallpaperDimension(activity, path, suggest)
            WallpaperUtils.saveSuggestWallpaperDimension(activity)
            // The setter gets the cropped bitmap, not the decoded one, and commit must follow the
            // assignment.
            val setter = WallpaperSetter.from(activity)
            setter.bitmap = wall
            setter.commit()
            return Unit
        }
        return null
    }
}
