package theme.store.tab

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import bean.ThemeItem
import iconshape.FilterMode
import progress.ThemeConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Cuts each theme icon as the config says: scaled, clipped to the shape (round for CIRCLE, else a
 * rounded square; none for NONE and the theme's own) and ringed in the stroke colour.
 */
class ShapeLoadTask(val fragment: ShapeConfigFragment, continuation: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val config = fragment.config!!
        for (entry in fragment.themeItems) {
            val item = entry as ThemeItem
            item.bitmap = cut(item.defaultBitmap ?: continue, config)
        }
        return Unit
    }

    companion object {
        /** The icon cut as the config says; the launcher's app icons are drawn the same way. */
        @JvmStatic
        fun cut(icon: Bitmap, config: ThemeConfig): Bitmap {
            val out = Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(out)
            val bounds = RectF(0f, 0f, icon.width.toFloat(), icon.height.toFloat())
            val shape = config.filterMode
            if (shape != null && shape != FilterMode.NONE && shape != FilterMode.DEFAULT) {
                val radius = if (shape == FilterMode.CIRCLE) icon.width / 2f else icon.width / 4f
                canvas.clipPath(Path().apply { addRoundRect(bounds, radius, radius, Path.Direction.CW) })
                if (config.strokeColor != 0) canvas.drawColor(config.strokeColor)
            }
            canvas.scale(config.scale, config.scale, icon.width / 2f, icon.height / 2f)
            canvas.drawBitmap(icon, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
            return out
        }
    }
}
