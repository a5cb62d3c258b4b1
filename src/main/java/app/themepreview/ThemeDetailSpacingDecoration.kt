/*
 * Item decoration for the two-column theme detail grid. Outer sides get the full itemPadding and
 * inner sides get half, so the gap between columns matches the outer margins.
 */
package app.themepreview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemeDetailActivity
import progress.DimenUtils

class ThemeDetailSpacingDecoration(
    val detailActivity: ThemeDetailActivity,
    val adapter: ThemeDetailAdapter
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val itemPadding: Int = detailActivity.itemPadding
        // Example: with itemPadding 20, the left cell gets 20 left and 10 right, so the middle gap
        // is 20. With 5 items, (5-1)/2*2 is 4, so position 4 gets 100dp below it. With 6 items,
        // positions 4 and 5 get the 100dp.
        val spacing = itemPadding / 2
        // The last row, which holds one cell when the count is odd, gets extra bottom space
        val bottomSpacing =
            if (position < (detailActivity.items.size - 1) / 2 * 2) spacing else DimenUtils.dpToPx(
                adapter.context,
                100f
            )
        val column = position % 2
        // Positions 0 and 1 form the first row and get no top space.
        val topSpacing = if (position >= 2) spacing else 0
        if (column == 0) {
            outRect.set(itemPadding, topSpacing, spacing, bottomSpacing)
        } else {
            outRect.set(spacing, topSpacing, itemPadding, bottomSpacing)
        }
    }
}
