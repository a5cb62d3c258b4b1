/*
 * Makes the preview activity's adapter rebind all rows by calling notifyDataSetChanged on it.
 */
package app.themepreview

import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemePreviewActivity

class ThemePreviewNotifier(
    val previewActivity: ThemePreviewActivity
) {
    fun notifyAdapter() {
        val adapter: RecyclerView.Adapter<*> = previewActivity.adapter
        adapter.notifyDataSetChanged()
    }
}
