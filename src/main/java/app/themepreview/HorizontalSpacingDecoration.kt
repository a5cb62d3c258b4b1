/*
 * Item decoration that sets left and right offsets by list position from the adapter's spacing
 * values, with middleSpacing above and below every item.
 */
package app.themepreview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpacingDecoration(
    val adapter: ThemePreviewAdapter
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // The first item gets edgeSpacing on its left and the last gets it on its right. Two
        // neighbours each add middleSpacing, so the gap between them is twice that. With one item,
        // position 0 wins and its right side gets middleSpacing.
        if (position == 0) {
            outRect.left = adapter.edgeSpacing
            outRect.right = adapter.middleSpacing
        } else if (position == adapter.itemCount - 1) {
            outRect.left = adapter.middleSpacing
            outRect.right = adapter.edgeSpacing
        } else {
            outRect.left = adapter.middleSpacing
            outRect.right = adapter.middleSpacing
        }
        outRect.top = adapter.middleSpacing
        outRect.bottom = adapter.middleSpacing
    }
}
