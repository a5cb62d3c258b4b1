package app.themepreview

import android.graphics.drawable.Drawable
import com.welrovan.theme.store.view.WallpaperPreviewItemView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Hands a loaded preview picture to its page, on the page's own thread. */
class WallpaperPreviewTask(
    val drawable: Drawable,
    val view: WallpaperPreviewItemView,
    continuation: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        view.post { view.binding().image.setImageDrawable(drawable) }
}
