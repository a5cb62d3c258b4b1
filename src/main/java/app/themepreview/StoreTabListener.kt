/*
 * Shows the matching tab fragment when a button in the store's radio group is checked. Each known
 * button id maps to one of four fragments plus a string tag. A fragment is created only on its
 * first selection and is kept on the activity, so later switches reuse the same instance. The
 * outgoing and chosen fragments then go to activity.switchTo.
 */
package app.themepreview

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.welrovan.theme.store.SimpleStoreActivity
import theme.store.tab.LiveWallpaperTabFragment
import theme.store.tab.MineTabFragment
import theme.store.tab.TabFragment
import theme.store.tab.ThemeTabFragment
import theme.store.tab.WallpaperTabFragment
import com.model.s10.launcher.R

class StoreTabListener(val activity: SimpleStoreActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        var current: Fragment? = activity.fragment
        // With no recorded fragment, whatever sits in the fragment container counts as the
        // outgoing one, and that may still be null.
        if (current == null) {
            current = activity.supportFragmentManager.findFragmentById(R.id.fragment)
        }
        val selected: TabFragment
        val tag: String
        if (checkedId == R.id.theme_tab) {
            if (activity.themeTabFragment == null) {
                activity.themeTabFragment = ThemeTabFragment()
            }
            // The non-null assertion holds because the field was filled just above.
            selected = activity.themeTabFragment!!
            tag = "THEME"
        } else if (checkedId == R.id.wallpaper_tab) {
            if (activity.wallpaperTabFragment == null) {
                activity.wallpaperTabFragment = WallpaperTabFragment()
            }
            selected = activity.wallpaperTabFragment!!
            tag = "WALLPAPER"
        } else if (checkedId == R.id.live_wallpaper_tab) {
            if (activity.liveWallpaperTabFragment == null) {
                activity.liveWallpaperTabFragment = LiveWallpaperTabFragment()
            }
            selected = activity.liveWallpaperTabFragment!!
            tag = "LIVE_WALLPAPER"
        } else if (checkedId == R.id.mine_tab) {
            if (activity.mineTabFragment == null) {
                activity.mineTabFragment = MineTabFragment()
            }
            selected = activity.mineTabFragment!!
            tag = "MINE"
        } else {
            return
        }
        activity.switchTo(current, selected, tag)
    }

}
