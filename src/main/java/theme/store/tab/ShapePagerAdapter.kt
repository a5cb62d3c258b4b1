/*
 * Splits the fragment's shapeItems into GridLayout pages of columnCount columns and perPage items
 * each. A tap stores the index as both the fragment's and the config's selection and sets the
 * config's FilterMode from the item's value. It then updates the controls, rebinds every page so
 * only the new cell shows selected, and starts the icons reloading.
 */
package theme.store.tab

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.model.s10.launcher.R
import iconshape.FilterMode

/** The shapes, a page of rowCount x columnCount each; a tapped shape becomes the config's. */
class ShapePagerAdapter(val fragment: ShapeConfigFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * perPage is read once at construction, so later changes to rowCount or columnCount do not
     * reach this adapter.
     */
    private val perPage = fragment.rowCount * fragment.columnCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val page = GridLayout(parent.context)
        page.columnCount = fragment.columnCount
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return object : RecyclerView.ViewHolder(page) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = holder.itemView as GridLayout
        // Pages are recycled, so the previous page's cells are cleared before this page's cells
        // are added.
        page.removeAllViews()
        // With perPage 6 and 14 shapes, page 2 covers indexes 12 until 14, which is two cells.
        for (index in position * perPage until minOf(fragment.shapeItems.size, (position + 1) * perPage)) {
            val item = fragment.shapeItems[index]
            val cell = LayoutInflater.from(page.context).inflate(R.layout.icon_shape_item, page, false) as TextView
            cell.text = item.title
            val icon = item.icon
            // An icon is either a resource id or a Drawable; any other value leaves the cell
            // without a top image.
            if (icon is Int) cell.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
            if (icon is Drawable) cell.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
            cell.isSelected = index == fragment.selectedIndex
            cell.setOnClickListener {
                fragment.selectedIndex = index
                fragment.config!!.selectedShapeIndex = index
                fragment.config!!.filterMode = FilterMode.of(item.value)
                fragment.setControlsEnabled(item.value)
                notifyDataSetChanged()
                fragment.startLoading()
            }
            page.addView(cell)
        }
    }

    /**
     * Rounds up: 14 shapes at 6 per page give (14 + 5) / 6 = 3 pages, and no shapes give 0.
     */
    override fun getItemCount(): Int = (fragment.shapeItems.size + perPage - 1) / perPage
}
