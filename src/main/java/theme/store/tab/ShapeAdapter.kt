/*
 * A grid adapter over the fragment's themeItems with one ImageView per item. layoutManager and
 * itemDecoration are built here for the RecyclerView to take. Each bind shows the item's cut
 * bitmap, or its default bitmap until a cut one exists.
 */
package theme.store.tab

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bean.ThemeItem

/** The theme's icons as the shape config cuts them, four to a row. */
class ShapeAdapter(val fragment: ShapeConfigFragment, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val layoutManager = GridLayoutManager(context, 4)
    val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // 8 px on every side puts neighbouring icons 16 px apart and leaves 8 px at the outer
            // edges.
            outRect.set(8, 8, 8, 8)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val icon = ImageView(context)
        // Each cell is full width and 48 dp tall; at density 2.0 that is 96 px.
        icon.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * context.resources.displayMetrics.density).toInt())
        return object : RecyclerView.ViewHolder(icon) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = fragment.themeItems[position] as ThemeItem
        (holder.itemView as ImageView).setImageBitmap(item.bitmap ?: item.defaultBitmap)
    }

    /**
     * The count is read live, so the grid follows themeItems after each notifyDataSetChanged.
     */
    override fun getItemCount(): Int = fragment.themeItems.size
}
