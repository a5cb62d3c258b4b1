/*
 * Download listener that moves each progress report to the UI thread, where a DownloadProgressTask
 * updates the button and the item's progress bar together. Android views must be changed on the UI
 * thread.
 */
package app.themepreview

import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton
import download.DownloadProgressListener

class WallpaperProgressCallback(
    val activity: WallpaperDetailPagerActivity,
    val progressButton: DownloadProgressButton,
    val item: WallpaperPreviewItemView
) : DownloadProgressListener {
    override fun onProgress(progress: Int) {
        activity.runOnUiThread(DownloadProgressTask(progressButton, progress, item))
    }
}
