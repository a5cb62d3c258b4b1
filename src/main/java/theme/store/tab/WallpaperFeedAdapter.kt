/*
 * Feeds the wallpaper list held by WallpaperFeedFragment into a staggered grid, keeping no list of
 * its own. Positions and the item count read fragment.wallpapers each time, so that list must
 * match what the adapter was last notified about. Each bind sets the like count and its
 * visibility, loads the thumbnail through Glide, refreshes the liked flag from FavoriteUtils and
 * wires the thumbnail and like icon to click listeners.
 */
package theme.store.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import bean.WallpaperBean
import com.model.s.widget.flip.ItemClickListener
import com.model.s10.launcher.R
import databinding.WallpaperFeedItemViewBinding
import drawable.PlaceholderDrawable
import progress.FavoriteUtils

class WallpaperFeedAdapter(private val fragment: WallpaperFeedFragment) :
    RecyclerView.Adapter<WallpaperViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        val binding = DataBindingUtil.inflate<WallpaperFeedItemViewBinding>(
            LayoutInflater.from(fragment.getContext()), R.layout.wallpaper_feed_item_view,
            parent, false
        )
        // Throws if inflation yields no binding.
        return WallpaperViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        val wallpaperBean: WallpaperBean = fragment.wallpapers[position]
        val wallpaperBinding = holder.binding as WallpaperFeedItemViewBinding
        wallpaperBinding.likeCountText.setText("" + wallpaperBean.likeCount)
        wallpaperBinding.likeLayout.setVisibility(if (wallpaperBean.showLikes) View.VISIBLE else View.GONE)
        val thumbUri: String = wallpaperBean.WallpaperThumbUri
        // Glide runs only for a non-empty thumbnail URI, showing a PlaceholderDrawable built on
        // the thumbnail view until loading finishes.
        if (thumbUri.length > 0) {
            // Throws if the fragment is no longer attached to a context.
            val context = fragment.getContext()!!
            com.bumptech.glide.Glide.with(context)
                .load(wallpaperBean.WallpaperThumbUri)
                .placeholder(PlaceholderDrawable(wallpaperBinding.thumbnail))
                .into(wallpaperBinding.thumbnail)
        }

        // Existing params are wrapped as StaggeredGridLayoutManager params; with none, both
        // dimensions become MATCH_PARENT.
        val layoutParams: ViewGroup.LayoutParams? = wallpaperBinding.getRoot().getLayoutParams()
        wallpaperBinding.getRoot().setLayoutParams(
            if (layoutParams != null) StaggeredGridLayoutManager.LayoutParams(layoutParams)
            else StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        wallpaperBinding.thumbnail.setOnClickListener(ItemClickListener(1, fragment, wallpaperBean))
        // Re-read from storage on every bind so the bean matches persisted favorites;
        // FeedClickListener kind 0 then toggles from this flag.
        wallpaperBean.liked = FavoriteUtils.isFavorite(fragment.getContext(), wallpaperBean.wallpaperId)
        val icon: Int = if (wallpaperBean.liked) R.drawable.ic_love_selected else R.drawable.ic_love
        wallpaperBinding.likeIcon.setImageResource(icon)
        // A new listener is made on each bind, capturing this position's bean and binding.
        wallpaperBinding.likeIcon.setOnClickListener(
            FeedClickListener(
                wallpaperBean,
                wallpaperBinding,
                0,
                fragment
            )
        )
    }

    override fun getItemCount(): Int = fragment.wallpapers.size
}
