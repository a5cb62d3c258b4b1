/*
 * Toggles the like state of one feed item when its heart icon is tapped, choosing among three item
 * kinds by the kind value. For kind 0 the three untyped slots hold a wallpaper bean, its item
 * binding and the owning fragment, and favorites go through FavoriteUtils. For kind 1 they hold a
 * ThemeFeedView, a ThemeItem and an ItemBinding, and any other kind expects a ThemeSearchAdapter,
 * a ThemeItem and an ItemBinding. Both theme paths persist the favorite, the like count and the
 * liked flag through ThemeActionUtils, update the count text and icon, and play the like
 * animation.
 */
package theme.store.tab

import analytics.Analytics
import android.view.View
import android.view.animation.AnimationUtils
import app.themepreview.ThemeSearchAdapter
import bean.ThemeItem
import bean.WallpaperBean
import com.welrovan.theme.ThemeActionUtils
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.view.ThemeFeedView
import com.model.s10.launcher.R
import databinding.ItemBinding
import databinding.WallpaperFeedItemViewBinding
import progress.FavoriteUtils

/**
 * Slot types are not checked at construction; a mismatch with kind only shows up on click, as a
 * ClassCastException from the casts in onClick.
 */
class FeedClickListener(
    val first: Any?,
    val second: Any?,
    val kind: Int,
    val third: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            val wallpaperBean: WallpaperBean = first as WallpaperBean
            val wallpaperBinding: WallpaperFeedItemViewBinding = second as WallpaperFeedItemViewBinding
            val fragment: WallpaperFeedFragment = third as WallpaperFeedFragment
            // The wallpaper path decides from the bean's in-memory liked flag, which
            // WallpaperFeedAdapter refreshes from FavoriteUtils on each bind, rather than querying
            // storage here.
            if (wallpaperBean.liked) {
                wallpaperBinding.likeIcon.setImageResource(R.drawable.ic_love)
                FavoriteUtils.removeFavorite(fragment.getContext(), wallpaperBean)
                FavoriteUtils.setFavorite(
                    fragment.getContext(),
                    wallpaperBean.wallpaperId,
                    false
                )
            } else {
                wallpaperBinding.likeIcon.setImageResource(R.drawable.ic_love_selected)
                FavoriteUtils.addFavorite(fragment.getContext(), wallpaperBean)
                FavoriteUtils.setFavorite(fragment.getContext(), wallpaperBean.wallpaperId, true)
            }
            // The flag is flipped after storage is updated, so the next tap on the same bean takes
            // the opposite branch; this path plays no animation.
            wallpaperBean.liked = !wallpaperBean.liked
            return
        }
        if (kind == 1) {
            val themeFeedView: ThemeFeedView = first as ThemeFeedView
            val themeItemBean: ThemeItem = second as ThemeItem
            val itemBinding: ItemBinding = third as ItemBinding
            // Theme paths read the liked state from ThemeActionUtils rather than from the bean, so
            // the decision follows stored state even if the bean's liked field is stale.
            if (!ThemeActionUtils.isLiked(themeFeedView.context, themeItemBean.themeId)) {
                // Pre-increment changes the bean before the value is shown and saved: a count of
                // 12 becomes 13 in the bean, the text and storage alike.
                itemBinding.likeCount.setText((++themeItemBean.likeCount).toString())
                ThemeActionUtils.addFavorite(themeFeedView.context, themeItemBean)
                ThemeActionUtils.saveLikeCount(
                    themeFeedView.context,
                    themeItemBean.likeCount,
                    themeItemBean.themeId
                )
                itemBinding.likeIcon.setImageResource(R.drawable.ic_love_selected)
                themeItemBean.liked = true
                Analytics.logEvent(themeFeedView.context, "theme_click_favorite")
                ThemeActionUtils.setLiked(themeFeedView.context, themeItemBean.themeId, true)
            } else {
                // Unliking removes the favorite first and saves the decremented count last, after
                // setLiked; no analytics event is logged on this branch.
                ThemeActionUtils.removeFavorite(themeFeedView.context, themeItemBean)
                itemBinding.likeCount.setText(
                    (--themeItemBean.likeCount).toString()
                )
                themeItemBean.liked = false
                itemBinding.likeIcon.setImageResource(R.drawable.ic_love)
                ThemeActionUtils.setLiked(themeFeedView.context, themeItemBean.themeId, false)
                ThemeActionUtils.saveLikeCount(themeFeedView.context, themeItemBean.likeCount, themeItemBean.themeId)
            }
            itemBinding.likeIcon.startAnimation(
                AnimationUtils.loadAnimation(
                    themeFeedView.context,
                    R.anim.like_icon_anim
                )
            )
            return
        }
        // Reached for any kind other than 0 or 1; the logic mirrors kind 1 but takes its context
        // from the adapter's activity.
        val searchAdapter: ThemeSearchAdapter = first as ThemeSearchAdapter
        val themeItemBean: ThemeItem = second as ThemeItem
        val itemBinding: ItemBinding = third as ItemBinding
        val activity: ThemeSearchMainActivity = searchAdapter.activity
        if (!ThemeActionUtils.isLiked(activity, themeItemBean.themeId)) {
            itemBinding.likeCount.setText((++themeItemBean.likeCount).toString())
            ThemeActionUtils.addFavorite(activity, themeItemBean)
            ThemeActionUtils.saveLikeCount(
                activity,
                themeItemBean.likeCount,
                themeItemBean.themeId
            )
            itemBinding.likeIcon.setImageResource(R.drawable.ic_love_selected)
            themeItemBean.liked = true
            Analytics.logEvent(activity, "theme_click_favorite")
            ThemeActionUtils.setLiked(activity, themeItemBean.themeId, true)
        } else {
            ThemeActionUtils.removeFavorite(activity, themeItemBean)
            itemBinding.likeCount.setText(
                (--themeItemBean.likeCount).toString()
            )
            themeItemBean.liked = false
            itemBinding.likeIcon.setImageResource(R.drawable.ic_love)
            ThemeActionUtils.setLiked(activity, themeItemBean.themeId, false)
            ThemeActionUtils.saveLikeCount(activity, themeItemBean.likeCount, themeItemBean.themeId)
        }
        itemBinding.likeIcon.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.like_icon_anim
            )
        )
    }
}
