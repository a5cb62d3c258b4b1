/*
 * Looks up the icon, title and wrap views once per holder, so each bind reuses them instead of
 * searching the binding again.
 */
package toolbox

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.ToolboxItemView
import com.welrovan.toolboxlib.views.ToolboxWrapView

class ToolboxViewHolder(binding: ToolboxItemView) : RecyclerView.ViewHolder(binding.root) {
    val icon: ImageView
    val title: TextView
    val wrapView: ToolboxWrapView

    init {
        icon = binding.toolBoxItemIv
        title = binding.toolBoxItemTv
        wrapView = binding.toolBoxWrapView
    }
}
