/*
 * Binds the activity's filtered themes to cards in a two-column grid, using the same card layout
 * and like-count handling as ThemeDetailAdapter. The like button is handed to FeedClickListener
 * instead. The span size lookup and spacing decoration are built from the activity and exposed for
 * the caller to attach. The item count is read live from filteredThemes, so any new filter result
 * needs a notify call.
 */
package app.themepreview

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import themeclick.ThemeDetailClickListener
import com.welrovan.theme.ThemeActionUtils
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.model.s10.launcher.R
import drawable.PlaceholderDrawable
import theme.store.tab.FeedClickListener
import databinding.ItemBinding

class ThemeSearchAdapter(val activity: ThemeSearchMainActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: ThemeSearchMainActivity
    val layoutManager: GridLayoutManager
    val spacingDecoration: ThemeSearchSpacingDecoration

    init {
        val layoutManager = GridLayoutManager(activity, 2)
        this.context = activity
        this.layoutManager = layoutManager
        // Span sizes come from ThemeSearchSpanSizeLookup, which is built from the activity.
        layoutManager.setSpanSizeLookup(ThemeSearchSpanSizeLookup(activity))
        spacingDecoration = ThemeSearchSpacingDecoration(activity)
    }

    override fun getItemCount(): Int {
        return activity.filteredThemes.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses one view type, so any holder can be recycled for any position.
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ThemeSearchItemHolder
        val binding = viewHolder.binding as ItemBinding
        val item = activity.filteredThemes[position]
        if (item.previewUrl != null) {
            val previewImage = binding.previewImage
            val request = Glide.with(context).load(item.previewUrl)
            request.placeholder(PlaceholderDrawable(previewImage)).into(previewImage)
        }
        val visibility = if (item.isNew) View.VISIBLE else View.GONE
        binding.badge.setVisibility(visibility)
        // The list count is kept so that it can be written back if the stored count drifts.
        val originalLikes = item.likes
        var adjustedLikes = ThemeActionUtils.getLikeCount(
            context,
            originalLikes,
            item.packageName
        )
        // A stored count that is neither the original nor one more is reset
        val diff = adjustedLikes - item.likes
        // With an original count of 10, a stored 11 is shown as is. A stored 8 is saved back as 10
        // and 10 is shown.
        if (diff != 0 && diff != 1) {
            ThemeActionUtils.saveLikeCount(context, originalLikes, item.packageName)
            adjustedLikes = originalLikes
        }
        binding.likeCount.setText(adjustedLikes.toString())
        val likeIcon = binding.likeIcon
        likeIcon.setSelected(ThemeActionUtils.isLiked(context, item.packageName))
        likeIcon.setImageResource(
            if (ThemeActionUtils.isLiked(
                    context,
                    item.packageName
                )
            ) R.drawable.ic_love_selected else R.drawable.ic_love
        )
        binding.titleText.setText(item.packageName)
        // The binding is passed along so that the click handler can update the card's count and
        // icon.
        val feedClickListener = FeedClickListener(this, item, 2, binding)
        binding.likeButton.setOnClickListener(feedClickListener)
        // The root click uses the same listener and arguments as the detail grid.
        binding.root.setOnClickListener(ThemeDetailClickListener(3, this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = android.view.LayoutInflater.from(context)
        val binding: ViewDataBinding? = DataBindingUtil.inflate(
            inflater,
            R.layout.theme_latest_view_item,
            parent,
            false
        )
        return ThemeSearchItemHolder(binding as ItemBinding)
    }
}
