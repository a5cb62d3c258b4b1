/*
 * Toggles the like on one theme card. A not-yet-liked theme gets a higher count, a favorite entry,
 * a saved count, the liked flag and an analytics event. A liked theme has its favorite removed and
 * its stored count lowered by one. Both paths end by playing the like animation on the icon.
 */
package app.themepreview

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import com.welrovan.theme.ThemeActionUtils
import com.model.s10.launcher.R
import analytics.Analytics
import databinding.ItemBinding
import bean.ThemeItem

class LikeClickListener(
    val adapter: ThemeDetailAdapter,
    val bean: ThemeItem,
    val binding: ItemBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val context: Context = adapter.context
        if (!ThemeActionUtils.isLiked(context, bean.packageName)) {
            val likeCount = binding.likeCount
            val likeIcon = binding.likeIcon
            // The in-memory count rises before the save, so the saved count includes this like.
            bean.likes++
            likeCount.text = bean.likes.toString()
            ThemeActionUtils.addFavorite(context, bean)
            ThemeActionUtils.saveLikeCount(context, bean.likes, bean.packageName)
            likeIcon.setImageResource(R.drawable.ic_love_selected)
            bean.isLiked = true
            Analytics.logEvent(context, "theme_click_favorite")
            ThemeActionUtils.setLiked(context, bean.packageName, true)
        } else {
            val likeCount = binding.likeCount
            val likeIcon = binding.likeIcon
            ThemeActionUtils.removeFavorite(context, bean)
            // The stored count holds this like, also when it was given on an earlier visit.
            bean.likes = ThemeActionUtils.getLikeCount(context, bean.likes, bean.packageName)
            // The decrement follows the reload, so the saved value is one below the stored one: a
            // stored 11 is saved as 10.
            bean.likes--
            ThemeActionUtils.saveLikeCount(context, bean.likes, bean.packageName)
            likeCount.text = bean.likes.toString()
            bean.isLiked = false
            likeIcon.setImageResource(R.drawable.ic_love)
            // The liked flag is written last, and the isLiked check on the next click reads it.
            ThemeActionUtils.setLiked(context, bean.packageName, false)
        }
        val likeIcon = binding.likeIcon
        val animation = AnimationUtils.loadAnimation(context, R.anim.like_icon_anim)
        likeIcon.startAnimation(animation)
    }
}
