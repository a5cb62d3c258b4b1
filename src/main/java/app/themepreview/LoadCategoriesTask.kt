/*
 * Both service reads run in the calling coroutine; only the appends to the activity's lists are
 * posted to the UI thread, so those lists are written there alone.
 */
package app.themepreview

import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.config.WpaperConfigService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the store's themes and wallpapers that the search looks through; off the UI thread. */
class LoadCategoriesTask(val activity: ThemeSearchMainActivity) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val themes = ThemeConfigService.getThemes()
        val wallpapers = WpaperConfigService.getWallpapers()
        // The lists are added to, not replaced, so whatever they already held stays.
        activity.runOnUiThread {
            activity.allThemes.addAll(themes)
            activity.allWallpapers.addAll(wallpapers)
        }
        return Unit
    }
}
