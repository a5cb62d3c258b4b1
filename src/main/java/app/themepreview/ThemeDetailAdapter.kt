/*
 * Binds the activity's theme items to cards in a two-column grid. Each bind loads the preview with
 * Glide, shows the badge for new items and reconciles the stored like count with the item's count.
 * It then sets the like icon from the stored liked flag and attaches fresh click listeners. The
 * layout manager and spacing decoration are built here for the caller to attach, and the
 * decoration reads this adapter's context. The item count is read live from activity.items, so
 * changes to that list need a notify call.
 */
package app.themepreview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welrovan.theme.ThemeActionUtils
import com.welrovan.theme.store.ThemeDetailActivity
import com.model.s10.launcher.R
import themeclick.ThemeDetailClickListener
import drawable.PlaceholderDrawable
import databinding.ItemBinding

class ThemeDetailAdapter(
    val activity: ThemeDetailActivity,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val layoutManager: GridLayoutManager
    val spacingDecoration: ThemeDetailSpacingDecoration

    init {
        // Two spans per row, which ThemeDetailSpacingDecoration's column logic relies on.
        layoutManager = GridLayoutManager(context, 2)
        spacingDecoration = ThemeDetailSpacingDecoration(activity, this)
    }

    override fun getItemCount(): Int {
        return activity.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ThemeDetailItemHolder
        val binding = viewHolder.binding as ItemBinding
        holder.itemView.getLayoutParams()
        // Items are read by position at bind time, so the list must not shrink between the count
        // and the bind.
        val item = activity.items[position]
        if (item.previewUrl != null) {
            val previewImage = binding.previewImage
            // Glide shows the PlaceholderDrawable in the image view until the preview loads.
            val request = Glide.with(activity).load(item.previewUrl)
            request.placeholder(PlaceholderDrawable(previewImage)).into(previewImage)
        }
        val visibility = if (item.isNew) View.VISIBLE else View.GONE
        binding.badge.setVisibility(visibility)
        var adjustedLikes = ThemeActionUtils.getLikeCount(
            context,
            item.likes,
            item.packageName
        )
        // A stored count that is neither the original nor one more is reset
        val diff = adjustedLikes - item.likes
        // With a list count of 10, a stored 10 or 11 is shown as is. A stored 13 is saved back as
        // 10 and 10 is shown.
        if (diff != 0 && diff != 1) {
            ThemeActionUtils.saveLikeCount(context, item.likes, item.packageName)
            adjustedLikes = item.likes
        }
        binding.likeCount.setText(adjustedLikes.toString())
        val likeIcon = binding.likeIcon
        // The liked flag is read twice: once for the selected state and once to choose the
        // drawable.
        likeIcon.setSelected(ThemeActionUtils.isLiked(context, item.packageName))
        likeIcon.setImageResource(
            if (ThemeActionUtils.isLiked(
                    context,
                    item.packageName
                )
            ) R.drawable.ic_love_selected else R.drawable.ic_love
        )
        binding.titleText.setText(item.packageName)
        // Listeners are created on every bind so that a recycled view acts on the item now bound
        // to it.
        val likeClickListener = LikeClickListener(this, item, binding)
        binding.likeButton.setOnClickListener(likeClickListener)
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
        // The inflated binding is cast to ItemBinding, which the bind step reads again from the
        // holder.
        return ThemeDetailItemHolder(binding as ItemBinding)
    }
}
