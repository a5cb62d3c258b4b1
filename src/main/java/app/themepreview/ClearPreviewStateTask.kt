package app.themepreview

import com.welrovan.theme.store.ThemePreviewActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The customizing page closed: the preview's icons drop the shape they were cut to there. */
class ClearPreviewStateTask(val activity: ThemePreviewActivity) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        for (item in ThemePreviewActivity.themeList) {
            item.bitmap = null
        }
        return Unit
    }
}
