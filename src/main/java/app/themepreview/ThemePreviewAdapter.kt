/*
 * Shows the shared ThemePreviewActivity.themeList as square cells in a four-column grid.
 * onBindViewHolder sizes each cell from the screen width and fills in the theme's name and image.
 * The image falls back to defaultBitmap when the theme has no bitmap. The adapter also holds a
 * decoration, spacing values and a layout manager for the RecyclerView that uses it.
 */
package app.themepreview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemePreviewActivity
import com.model.s10.launcher.R
import com.model.s10.launcher.databinding.ThemePreviewItemBinding

class ThemePreviewAdapter(val activity: ThemePreviewActivity,
                                val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val decoration = PreviewItemDecoration(activity)
    /** The gaps around the cells: the 10% of the width that four cells leave, as 2 edges and 6 halves between. */
    val middleSpacing get() = (activity.displayMetrics.widthPixels * 0.01).toInt()
    /**
     * The edge gap is twice the middle gap, so a 1080 px screen gives 10 and 20 px.
     */
    val edgeSpacing get() = middleSpacing * 2
    /**
     * The final argument reverses the layout, so item 0 is placed at the bottom.
     */
    val layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, true)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ThemePreviewItemHolder
        val params = itemHolder.itemView.layoutParams
        // With a 1080 px screen, 1080 × 0.9 / 4 = 243 px, and both sides use this value to keep
        // the cell square.
        val width = (activity.displayMetrics.widthPixels * 0.9 / 4).toInt()
        params.width = width
        params.height = width
        itemHolder.itemView.layoutParams = params
        val binding = itemHolder.binding
        binding.title.text = ThemePreviewActivity.themeList[position].name
        val theme = ThemePreviewActivity.themeList[position]
        binding.preview.setImageBitmap(
                if (theme.bitmap != null) ThemePreviewActivity.themeList[position].bitmap else theme.defaultBitmap)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ThemePreviewItemBinding>(
                LayoutInflater.from(context), R.layout.theme_preview_item, parent, false)
        return ThemePreviewItemHolder(binding)
    }

    /**
     * The count is read from the shared list on every call, so changes to that list need a
     * matching adapter notification.
     */
    override fun getItemCount(): Int {
        return ThemePreviewActivity.themeList.size
    }
}
