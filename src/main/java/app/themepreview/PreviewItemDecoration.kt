/*
 * Adds a gap below the grid cells at layout positions 4 to 7, plus 10 px above them.
 */
package app.themepreview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemePreviewActivity

class PreviewItemDecoration( val activity: ThemePreviewActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildLayoutPosition(view)
        // One tenth of the screen width, so a 1080 px screen gives 108 px.
        val decorHeight = (activity.displayMetrics.widthPixels * 0.1).toInt()
        // Only the second row of the grid gets the extra spacing
        if (position in 4..7) {
            outRect.set(0, 10, 0, decorHeight)
        }
    }
}
