/*
 * Handles a tap on a widget style entry. A style without a download URL, or one whose file already
 * exists and is non-empty, is applied at once by saving the type, updating the widget view and
 * redrawing the adapter. Otherwise a toast and the progress view are shown, and a download into
 * the widget file starts, with the remaining steps left to a ComposeWidgetDownloadCallback.
 */
package widget

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.lib.request.FileUtils
import com.lib.request.Request
import com.model.s.launcher.widget.ClockFreeStyleBean
import com.model.s.launcher.widget.ComposeWidgetAdapter
import com.model.s.launcher.widget.ComposeWidgetBottomDialogFragment
import com.model.s.launcher.widget.ComposeWidgetDownloadCallback
import guide.GuideCallback

public class WidgetClickListener(
    val bean: ClockFreeStyleBean,
    val fragment: ComposeWidgetBottomDialogFragment,
    val position: Int,
    val adapter: ComposeWidgetAdapter,
    val recyclerView: RecyclerView,
    val view: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The bean's name serves both as the saved type and as the key passed to
        // FileUtils.getWidgetFile.
        val type = this.bean.name
        if (bean.download_url.length == 0) {
            // requireContext throws if the fragment is no longer attached, so this path needs the
            // sheet to still be open.
            GuideCallback.saveWidgetType(
                fragment.requireContext(),
                fragment.composeWidgetView.widgetId,
                type
            )
            fragment.composeWidgetView.updateType(type)
            adapter.notifyDataSetChanged()
        } else {
            val file = FileUtils.getWidgetFile(recyclerView.context, bean.name)
            // A zero-length file counts as missing, so an empty file is downloaded again rather
            // than applied.
            if (!file.exists() || file.length() == 0L) {
                Toast.makeText(recyclerView.context, "Loading", Toast.LENGTH_SHORT).show()
                // The view stays visible until the download callback, which receives it, takes
                // over.
                view.visibility = View.VISIBLE
                Request.download(
                    recyclerView.context,
                    bean.download_url,
                    file,
                    ComposeWidgetDownloadCallback(
                        fragment,
                        view,
                        type,
                        adapter
                    )
                )
            } else {
                GuideCallback.saveWidgetType(
                    fragment.requireContext(),
                    fragment.composeWidgetView.widgetId,
                    type
                )
                fragment.composeWidgetView.updateType(type)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
