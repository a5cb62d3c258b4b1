/*
 * Runnable that writes one download progress value to both the progress button, with an empty
 * label, and the preview item's progress bar.
 */
package app.themepreview

import com.welrovan.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton

class DownloadProgressTask(
    val progressButton: DownloadProgressButton,
    val progress: Int,
    val item: WallpaperPreviewItemView
) : Runnable {
    override fun run() {
        progressButton.setProgress("", progress)
        val progressBar = item.binding().progressBar
        progressBar.progress = progress
    }
}
