/*
 * Hosts four tabs of the user's own content in a view pager and keeps one slot per tab for its
 * page view. A broadcast receiver is registered in onCreate for two data-change actions and
 * released in onDestroy. onStart refreshes every TabView. onResume pushes a changed theme package
 * name to the theme and icon pack pages, and activity results are forwarded to the wallpaper page.
 */
package theme.store.tab

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.clicks.CallbackAdapter
import com.welrovan.theme.ThemeActionUtils
import com.welrovan.theme.store.MineIconPackView
import com.welrovan.theme.store.MineWallpaperView
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.fragment.MineRegisterReceiver
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView
import com.model.s10.launcher.R
import databinding.ThemeTabBinding
import prime.PrimeUpgradeDialog

/**
 * 我的
 */
class MineTabFragment : TabFragment() {
    /**
     * Holds the theme package name last seen, which onResume compares against to detect a theme
     * switch.
     */
    lateinit var themeName: String

    lateinit var binding: ThemeTabBinding
    var receiver: MineRegisterReceiver? = null
    var wallpaperRecycler: MineWallpaperRecyclerView? = null
    /**
     * Holds one slot per tab position, filled with null in onCreateView; every reader checks the
     * slot's type or nullness first, so an unfilled slot is skipped.
     */
    val tabViews = ArrayList<Any?>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeName = ThemeActionUtils.getThemePackageName(context)
        // 注册广播
        receiver = MineRegisterReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_mine_data_change")
        intentFilter.addAction("action_favorite_data_change")
        try {
            // A failed registration is only printed and leaves receiver set; the unregister that
            // then fails in onDestroy is caught there.
            ContextCompat.registerReceiver(
                requireContext(),
                receiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_tab_activity, container, false)

        binding.tabLayout.addTab(0, getString(R.string.theme)) {
            selectTab(
                0
            )
        }

        // Tabs 0, 2 and 3 switch pages through selectTab, while tab 1 uses a CallbackAdapter
        // instead.
        binding.tabLayout.addTab(1, getString(R.string.wallpaper_title), CallbackAdapter(this, 0))

        binding.tabLayout.addTab(2, getString(R.string.play_wallpaper_tab_live)) { selectTab(2) }

        binding.tabLayout.addTab(3, getString(R.string.play_wallpaper_tab_iconpack)) { selectTab(3) }

        binding.extraButton.visibility = View.GONE
        binding.actionButton.visibility = View.GONE
        // Adds four slots, matching the four tabs added above.
        tabViews.add(null)
        tabViews.add(null)
        tabViews.add(null)
        tabViews.add(null)

        binding.tabLayout.selectTab(0)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        val adapter = MineTabPagerAdapter(this)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(MinePageChangeListener(this))
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the wallpaper page, slot 1, receives activity results.
        if (tabViews.size > 1 && tabViews[1] is MineWallpaperView) {
            (tabViews[1] as MineWallpaperView).onActivityResult(requestCode, resultCode, data);
        }
    }

    override fun onResume() {
        super.onResume()
        // 主题切换后
        val currentThemeName = ThemeActionUtils.getThemePackageName(context)
        // For example, when a theme applied elsewhere changes the package name, the local theme
        // page (slot 0) and the icon pack page (slot 3) get the new name on return.
        if (themeName != currentThemeName) {
            themeName = currentThemeName
            // 本地主题更新
            if(tabViews.size > 0 && tabViews[0] != null) {
                (tabViews[0] as TabView).setThemeName(themeName)
            }

            // 图标包更新
            if(tabViews.size > 3 && tabViews[3] != null) {
                (tabViews[3] as MineIconPackView).setThemeName(themeName)
            }
        }
    }

    /**
     * Moves the pager with animation and marks the matching tab, keeping the two in step.
     */
    fun selectTab(pos: Int) {
        binding.viewPager.setCurrentItem(pos, true)
        binding.tabLayout.selectTab(pos)
    }

    override fun onStart() {
        super.onStart()
        for (view in tabViews) {
            if (view is TabView) {
                view.refresh()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销广播
        try {
            receiver?.let {
                requireContext().unregisterReceiver(it)
            }
        } catch (e: Throwable) {
            PrimeUpgradeDialog.logError(e)
        }
    }

}
