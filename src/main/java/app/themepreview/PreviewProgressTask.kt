/*
 * Runnable that copies one progress value into a wallpaper preview item's progress bar.
 */
package app.themepreview

import com.welrovan.theme.store.view.WallpaperPreviewItemView

class PreviewProgressTask(
    val item: WallpaperPreviewItemView,
    val progress: Int
) : Runnable {
    override fun run() {
        val progressBar = item.binding().progressBar
        progressBar.progress = progress
    }
}
