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
    override fun onCheckedChanged(group: RadioGroup?, i: Int) {
        // The current fragment comes from the activity field, else from the R.id.fragment
        // container, and may still be null.
        var fragment1: Fragment? = activity.fragment
        if (fragment1 == null) {
            fragment1 = activity.supportFragmentManager.findFragmentById(R.id.fragment)
        }
        val fragment2: TabFragment
        val tag: String
        if (i == R.id.theme_tab) {
            // Each tab fragment is created once, then reused from the activity field on later
            // selections.
            if (activity.themeTabFragment == null) {
                activity.themeTabFragment = ThemeTabFragment()
            }
            fragment2 = activity.themeTabFragment!!
            // The tag is handed to switchTo with the fragment, one fixed string per tab.
            tag = "THEME"
        } else if (i == R.id.wallpaper_tab) {
            if (activity.wallpaperTabFragment == null) {
                activity.wallpaperTabFragment = WallpaperTabFragment()
            }
            fragment2 = activity.wallpaperTabFragment!!
            tag = "WALLPAPER"
        } else if (i == R.id.live_wallpaper_tab) {
            if (activity.liveWallpaperTabFragment == null) {
                activity.liveWallpaperTabFragment = LiveWallpaperTabFragment()
            }
            fragment2 = activity.liveWallpaperTabFragment!!
            tag = "LIVE_WALLPAPER"
        } else if (i == R.id.mine_tab) {
            if (activity.mineTabFragment == null) {
                activity.mineTabFragment = MineTabFragment()
            }
            fragment2 = activity.mineTabFragment!!
            tag = "MINE"
        } else {
            // An unknown checked id, including -1 after a cleared check, leaves the shown fragment
            // unchanged.
            return
        }
        activity.switchTo(fragment1, fragment2, tag)
    }

}
