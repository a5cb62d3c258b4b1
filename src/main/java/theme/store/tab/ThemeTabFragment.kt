/*
 * Shows the theme feed as the only page of a tabbed pager and listens for theme install and
 * uninstall broadcasts while its view exists. onCreate prepares ThemeConfigService before the view
 * is built. onCreateView creates and refreshes the feed view, registers the receiver and wires the
 * action button, and onDestroyView unregisters the receiver.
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
import app.themepreview.FeedPagerAdapter
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.fragment.ThemeRegisterReceiver
import com.welrovan.theme.store.view.ThemeFeedView
import com.model.s.launcher.hide.ClickRouter
import com.model.s10.launcher.R
import databinding.ThemeTabBinding

class ThemeTabFragment : TabFragment() {
    lateinit var binding: ThemeTabBinding
    lateinit var themeFeedView: ThemeFeedView
    lateinit var receiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeConfigService.initialize(context)
        activity?.window?.setBackgroundDrawable(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.theme_tab_activity, container, false
        )

        // context!! throws if the fragment is not attached.
        themeFeedView = ThemeFeedView(context!!, null)
        // The single tab has an empty click handler, since there is no other page to move to.
        binding.tabLayout.addTab(0, getString(R.string.theme_feed)) { }
        binding.tabLayout.selectTab(0)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        themeFeedView.refresh()

        val feedItems = ArrayList<Any?>()
        feedItems.add(themeFeedView)
        val pageAdapter = FeedPagerAdapter(feedItems)
        binding.viewPager.adapter = pageAdapter

        // 注册广播
        receiver = ThemeRegisterReceiver(this)
        context?.let {
            ContextCompat.registerReceiver(
                it,
                receiver,
                IntentFilter("com.welrovan.themeaction_uninstalled_theme"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            ContextCompat.registerReceiver(
                it,
                receiver,
                IntentFilter("com.welrovan.themeaction_installed_theme"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        // Only the action button is used here, and its clicks go to ClickRouter with code 2.
        binding.extraButton.visibility = View.GONE
        binding.actionButton.setOnClickListener(ClickRouter(this, 2))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 注销广播
        try {
            // Each view registers its own receiver, so it is released with that view. The catch
            // swallows the error for a receiver that is not registered.
            context?.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }
}
