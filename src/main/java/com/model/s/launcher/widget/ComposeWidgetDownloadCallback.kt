/*
 * Request callbacks may arrive off the main thread, and both paths touch views, so each posts its
 * work to a main-looper Handler.
 */
package com.model.s.launcher.widget

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.lib.request.Request
import com.model.s10.launcher.R
import widget.WidgetActionRunnable
import java.io.File

/** Ends a style's download on the main thread: the style is applied, or the loading view hides. */
class ComposeWidgetDownloadCallback(
    val fragment: ComposeWidgetBottomDialogFragment,
    val view: View,
    val type: String,
    val adapter: ComposeWidgetAdapter
) : Request.DownloadCallback {

    /**
     * The downloaded file is not read here; only the style type is passed on.
     */
    override fun onSuccess(file: File) {
        Handler(Looper.getMainLooper()).post(WidgetActionRunnable(view, fragment, type, adapter, 0))
    }

    override fun onFailure(e: Exception) {
        Handler(Looper.getMainLooper()).post {
            // Hides the loading view so the list becomes usable again after a failed download.
            view.visibility = View.GONE
            Toast.makeText(view.context, R.string.compose_download_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
