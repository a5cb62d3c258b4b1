/*
 * Binds a list of ToolboxItem rows, all using one layout, into a RecyclerView. Each bound row gets
 * a ToolboxItemClickListener, which returns that item's uri to the activity's caller.
 */
package toolbox

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.ToolboxItemView
import com.model.s10.launcher.R
import java.util.ArrayList

class ToolboxAdapter(val activity: Activity, val items: ArrayList<ToolboxItem>) : RecyclerView.Adapter<ToolboxViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolboxViewHolder {
        val binding: ToolboxItemView = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.toolbox_item_view, parent, false)
        return ToolboxViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: ToolboxViewHolder, position: Int) {
        val wrapView = holder.wrapView
        // Recycled holders may still hold children and settings from an earlier row, so each bind
        // resets the wrap view and icon.
        wrapView.removeAllViews()

        val title = items[position].title
        holder.title.text = title

        val icon = holder.icon
        icon.visibility = View.VISIBLE
        wrapView.visibility = View.GONE

        // An iconRes of 0 or less clears the image, so a recycled row never shows a stale icon.
        if (items[position].iconRes > 0) {
            icon.setImageResource(items[position].iconRes)
        } else {
            icon.setImageBitmap(null)
        }

        // The listener goes on the title's parent view, not on the text alone.
        val parent = holder.title.parent as View
        parent.setOnClickListener(ToolboxItemClickListener(this, position))
    }
}
