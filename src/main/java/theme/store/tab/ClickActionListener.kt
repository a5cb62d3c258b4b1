/*
 * Handles a click with the action chosen by type, casting param1 and param2 to the classes that
 * action needs; a wrong class throws ClassCastException. Type 0 sends a wallpaper broadcast, type
 * 1 hands an image view to ComposeWidgetView.bind, and any other type opens PreviewActivity for a
 * wallpaper item.
 */
package theme.store.tab

import android.content.Intent
import android.widget.ImageView
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.liveeffectlib.preview.PreviewActivity
import com.liveeffectlib.wallpaper.WallpaperItem
import com.model.s.launcher.widget.ComposeWidgetView

class ClickActionListener(
    val type: Int, val param1: Any?, val param2: Any?
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (type) {
            0 -> {
                val packageName = param1 as String?
                param2.let {
                    it as WallpaperTabFragment
                    // The broadcast is limited to packageName by setPackage, and it is skipped
                    // when the fragment has no context.
                    it.context?.sendBroadcast(Intent("open_wallpaper3d").setPackage(packageName))
                }
            }

            1 -> ComposeWidgetView.bind(
                param1 as ImageView, param2 as ComposeWidgetView
            )

            else -> {
                PreviewActivity.startPreview(
                    (param1 as LiveWallpaperFeedView).context, (param2 as WallpaperItem), false
                )
            }
        }
    }
}
