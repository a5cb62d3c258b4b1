/*
 * Shows the wallpaper feed as the single page of a tabbed pager and keeps the selected tab and
 * page in sync through its own page-change callbacks. A receiver for the online wallpaper action
 * lives from onCreate to onDestroy, across view recreation. The feed loads once, on the first
 * onStart. For four launcher package names, an extra button sends the 3D wallpaper broadcast
 * through ClickActionListener.
 */
package theme.store.tab

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.themepreview.FeedPagerAdapter
import com.welrovan.theme.store.config.WpaperConfigService
import com.welrovan.theme.store.fragment.WallpaperInitReceiver
import com.welrovan.theme.store.view.WallpaperFeedView
import com.model.s.launcher.hide.ClickRouter
import com.model.s10.launcher.R
import databinding.PlayWallpaperBinding

class WallpaperTabFragment : TabFragment(), ViewPager.OnPageChangeListener {

    lateinit var binding: PlayWallpaperBinding
    lateinit var wallpaperFeedView: WallpaperFeedView
    lateinit var receiver: BroadcastReceiver

    val feedItems = ArrayList<Any>()
    var currentPage = 0
    /**
     * Stays true until the first onStart loads the feed, so later starts do not reload it.
     */
    var autoLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WpaperConfigService.initialize(context)
        receiver = WallpaperInitReceiver(this)
        context?.let {
            ContextCompat.registerReceiver(
                it,
                receiver,
                IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.play_wallpaper_activity, container, false
        )

        // 初始化Feed列表
        wallpaperFeedView = WallpaperFeedView(requireContext() ,null)
        wallpaperFeedView.setup(null)
        activity?.window?.setBackgroundDrawable(null)

        // Clearing the list means a recreated view does not keep the previous feed view beside the
        // new one.
        feedItems.clear()
        feedItems.add(wallpaperFeedView)

        // Tab
        binding.tabLayout.addTab(0, getString(R.string.theme_feed)) {
            binding.viewPager.setCurrentItem(
                0
            )
        }
        currentPage = 0

        // 页面内容
        val pageAdapter = FeedPagerAdapter(feedItems)
        binding.viewPager.adapter = pageAdapter
        binding.viewPager.currentItem = currentPage
        binding.tabLayout.selectTab(currentPage)
        binding.viewPager.addOnPageChangeListener(this)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        val packageName = context?.packageName
        // Only these four package names get the extra 3D wallpaper button; for any other package
        // it is left as the layout defines it.
        val showsWallpaper3d = (packageName == "launcher.pie.launcher"
                || packageName == "launcher.mi.launcher"
                || packageName == "launcher.note10.launcher"
                || packageName == "launcher.d3d.launcher")
        if (showsWallpaper3d) {
            binding.extraButton.visibility = View.VISIBLE
            // Type 0 makes ClickActionListener send the broadcast to packageName from this
            // fragment's context.
            binding.extraButton.setOnClickListener(ClickActionListener(0, packageName, this))
        }

        binding.actionButton.setOnClickListener(ClickRouter(this, 3))

        return binding.root
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // The currentPage guard means only a change of page updates the pager and the tab bar.
        if (currentPage != position) {
            currentPage = position
            binding.viewPager.currentItem = currentPage
            binding.tabLayout.selectTab(currentPage)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onStart() {
        super.onStart()
        wallpaperFeedView?.let {
            if (autoLoad) {
                it.load()
                autoLoad = false
            }
        }
    }

    /**
     * Released in onDestroy to match its registration in onCreate, and an unregister error is
     * swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放广播监听
        try {
            context?.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }

}
