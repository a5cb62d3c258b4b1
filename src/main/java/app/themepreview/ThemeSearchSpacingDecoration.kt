/*
 * Item decoration for the two-column search grid. It gives full itemPadding on outer sides and
 * half on inner sides, top and bottom.
 */
package app.themepreview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemeSearchMainActivity

class ThemeSearchSpacingDecoration(
    val searchActivity: ThemeSearchMainActivity,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A position equal to the filtered list size, one past the last theme, gets no offsets.
        if (position == searchActivity.filteredThemes.size) {
            return
        }
        val itemPadding: Int = searchActivity.itemPadding
        val spacing = itemPadding / 2
        // Even positions sit in the left column. With itemPadding 20, a left cell gets 20, 10, 10,
        // 10.
        if (position % 2 == 0) {
            outRect.set(itemPadding, spacing, spacing, spacing)
        } else {
            outRect.set(spacing, spacing, itemPadding, spacing)
        }
    }
}
