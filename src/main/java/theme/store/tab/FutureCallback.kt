package theme.store.tab

import app.themepreview.ThemePreviewNotifier
import com.welrovan.theme.store.ThemePreviewActivity

/** Runs when a background task ends. Mode 3: the theme preview's icon grid is shown again. */
class FutureCallback(val target: Any, val mode: Int) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        val activity = target as ThemePreviewActivity
        activity.runOnUiThread { ThemePreviewNotifier(activity).notifyAdapter() }
    }
}
