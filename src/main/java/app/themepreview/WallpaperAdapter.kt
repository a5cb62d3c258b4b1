/*
 * Sizes and binds from the activity's filteredWallpapers and also owns the grid layout manager and
 * spacing decoration for the list, so the activity must notify it after that list changes.
 */
package app.themepreview

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.model.s10.launcher.R
import com.welrovan.theme.store.ThemeSearchMainActivity
import drawable.PlaceholderDrawable

/** The wallpapers the search found, in two columns. */
class WallpaperAdapter(val activity: ThemeSearchMainActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each result takes one of two spans; the lookup gives a cell at index filteredWallpapers.size
     * the full row.
     */
    val layoutManager = GridLayoutManager(activity, 2).apply { spanSizeLookup = WallpaperSearchSpanSizeLookup(activity) }
    val decoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Half the padding goes on each side of every cell, so neighbours add up to the full
            // padding: itemPadding 16 gives 8 per edge and a 16 gap, while 15 gives 7 and 14.
            val spacing = activity.itemPadding / 2
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }

    override fun getItemCount() = activity.filteredWallpapers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.wallpaper_feed_item_view, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val thumbnail = holder.itemView.findViewById<ImageView>(R.id.thumbnail)
        Glide.with(activity).load(activity.filteredWallpapers[position].WallpaperThumbUri)
            .placeholder(PlaceholderDrawable(thumbnail)).into(thumbnail)
    }
}
