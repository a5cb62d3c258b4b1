/*
 * Adapts one object to many listener and callback interfaces, so it can be handed to ads, billing,
 * menu, media, color-picker and file-loading APIs. Each instance pairs a kind number with an
 * untyped target. Every callback casts target to the one type it needs and forwards the call to
 * it, so a holder built around the wrong target fails with ClassCastException when that callback
 * runs. Besides the kind constructor, only setWallpapers, updateWallpaperList and checkKind branch
 * on kind; all other methods ignore it.
 */
package app.wrapper

import app.actions.ActionListener
import analytics.AnalyticsTracker
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.util.SparseArray
import android.view.View
import androidx.activity.result.ActivityResultCallback
import app.clicks.MediaJobRunnable
import app.task.TaskRunnable
import app.themepreview.Clearable
import app.themepreview.Refreshable
import app.transition.Bridge
import app.widget.JobResultTask
import assets.AssetLocator
import billing.BillingHelper
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import ads.AdRewardListener
import tasks.BillingRunnable
import com.android.billingclient.api.i_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.r_2
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.loaders.FileHandleResolver
import com.badlogic.gdx.files.FileHandle
import com.da.config.AdMobBean
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zzai
import com.welrovan.theme.store.LiveWallpaperActivity
import com.welrovan.theme.store.RippleView
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.WallpaperSetActivity
import com.welrovan.theme.store.WallpaperTabActivity
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.liveeffectlib.PictureEffectSettingActivity
import com.liveeffectlib.colorpicker.OnColorChangedListener
import com.liveeffectlib.preview.PreviewActivity
import com.liveeffectlib.search.SearchActivity
import com.model.s.slidingmenu.lib.SlidingMenu
import com.model.s.widget.flip.SlidingMenuListener
import com.videoclip.VideoClipActivity
import entries.FactoryEntry
import app.callbacks.Callback
import factories.DefaultFactory
import com.bumptech.glide.load.data.DataRewinder
import pooled.PooledItem
import progress.ProgressRunnable
import ripple.OnCompleteListener
import shape.ShapeAdapter
import state.StateHolder
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.File
import java.io.InputStream
import java.util.ArrayDeque
import java.util.LinkedList

class MultiTypeHolder : AdViewParentApi, AdRewardListener, SlidingMenuListener, ActionListener, DataRewinder<Any>,
    OnUserEarnedRewardListener, q_2, OnCompleteListener, FileHandleResolver, ActivityResultCallback<Any?>,
    OnColorChangedListener, Callback, Clearable, Refreshable {

    /**
     * Untyped on purpose: each method casts it to the type it expects, so the constructor that set
     * it decides which methods can be called.
     */
    var target: Any?
    val kind: Int
    /**
     * Chooses a starting target by kind: 9 gives a LinkedList with one FactoryEntry at its head,
     * 13 a StateHolder, 15 null, 17 an empty ArrayDeque for recycleItem, and any other value (0
     * for instance) a SparseArray.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                val list = LinkedList<Any>()
                target = list
                list.add(0, FactoryEntry(DefaultFactory()))
            }
            13 -> target = StateHolder()
            15 -> target = null
            17 -> {
                target = ArrayDeque<PooledItem>(0)
            }
            else -> target = SparseArray<Any>()
        }
    }

    private fun updateLists(list: ArrayList<Any?>, list1: ArrayList<Any?>) {
    }

    private fun onInit() {
    }

    private fun onReset() {}

    /**
     * For kind 11, target must be a LiveWallpaperFeedView and list1 is ignored; for any other
     * kind, target must be a LiveWallpaperActivity and list must be non-null, or list!! throws.
     */
    fun setWallpapers(list: ArrayList<Any?>?, list1: ArrayList<Any?>) {
        when (kind) {
            11 -> if (AnalyticsTracker.isNotEmpty(list)) {
                val liveWallpaperFeedView = target as LiveWallpaperFeedView
                liveWallpaperFeedView.items.clear()
                val listFeed = liveWallpaperFeedView.items
                // A shuffled copy is used, so the caller's list keeps its order. list is only
                // dereferenced after isNotEmpty passes.
                val shuffle: MutableList<Any?> = list!!.toMutableList()
                shuffle.shuffle()
                // Shows at most 20 random items: a list of 35 gives 20 of them, a list of 7 gives
                // all 7 in shuffled order.
                listFeed.addAll(shuffle.subList(0, Math.min(20, list.size)))
                if (listFeed.size > 0) {
                    liveWallpaperFeedView.binding.loadingView.visibility = View.GONE
                }
                // The feed list was changed in place, so the adapter must be told to redraw.
                liveWallpaperFeedView.adapter.notifyDataSetChanged()
            }
            else -> {
                // Both lists are replaced, not merged, so items from an earlier call do not
                // remain.
                val liveWallpaperActivity = target as LiveWallpaperActivity
                liveWallpaperActivity.wallpaperList.clear()
                liveWallpaperActivity.categoryList.clear()
                liveWallpaperActivity.wallpaperList.addAll(list!!)
                // searchItems is static and shared, so it is rebuilt from the same wallpaper list
                // to keep search in step with this screen.
                SearchActivity.searchItems.clear()
                SearchActivity.searchItems.addAll(liveWallpaperActivity.wallpaperList)
                liveWallpaperActivity.categoryList.addAll(list1)
                val preferences = liveWallpaperActivity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE)
                // The stored sort mode (0 when none is saved) is applied before setData, so the
                // view receives the list already sorted.
                LiveWallpaperActivity.applySort(liveWallpaperActivity, liveWallpaperActivity.wallpaperList, preferences.getInt("live_wallpaper_sort", 0))
                liveWallpaperActivity.categoryRecycleView.setData(liveWallpaperActivity.wallpaperList, liveWallpaperActivity.categoryList)
            }
        }
    }

    /**
     * Same steps as the non-11 branch of setWallpapers, but list cannot be null; for kind 11 it
     * does nothing.
     */
    fun updateWallpaperList(list: ArrayList<Any?>, list1: ArrayList<Any?>) {
        when (kind) {
            11 -> {}
            else -> {
                val liveWallpaperActivity = target as LiveWallpaperActivity
                liveWallpaperActivity.wallpaperList.clear()
                liveWallpaperActivity.categoryList.clear()
                liveWallpaperActivity.wallpaperList.addAll(list)
                SearchActivity.searchItems.clear()
                SearchActivity.searchItems.addAll(liveWallpaperActivity.wallpaperList)
                liveWallpaperActivity.categoryList.addAll(list1)
                val preferences = liveWallpaperActivity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE)
                LiveWallpaperActivity.applySort(liveWallpaperActivity, liveWallpaperActivity.wallpaperList, preferences.getInt("live_wallpaper_sort", 0))
                liveWallpaperActivity.categoryRecycleView.setData(liveWallpaperActivity.wallpaperList, liveWallpaperActivity.categoryList)
            }
        }
    }

    /**
     * Sets kind 1 and keeps bridge.target; getPurchaseToken needs a holder built this way.
     */
    constructor(bridge: Bridge) {
        kind = 1
        target = bridge.target as zzai<*>
    }

    /**
     * Sets kind 8; rewindAndGet and cleanup need a holder built this way.
     */
    constructor(stream: InputStream, options: ArrayPool) {
        kind = 8
        // Mark the start so the stream can be rewound later.
        target = RecyclableBufferedInputStream(stream, options).also {
            // reset() in rewindAndGet succeeds only while fewer than 5,242,880 bytes have been read
            // since this mark.
            it.mark(5_242_880)
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    fun checkKind() {
        when (kind) {
            1 -> {}
        }
    }

    companion object {
        /**
         * Built once, on first access, under a lock; kind 0 makes its target a SparseArray.
         */
        val instance: MultiTypeHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MultiTypeHolder(0)
        }
    }


    override fun onAdReward() {
        (target as PreviewActivity).rewarded = true
    }

    override fun onComplete(view: RippleView) {
        val tabActivity = target as WallpaperTabActivity
        tabActivity.selectTab(1)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(target as AdView, configuration)
    }

    /**
     * Only page 0 notifies the menu's open listener, and only when one is set.
     */
    override fun onPageSelected(position: Int) {
        val sliding = target as SlidingMenu
        if (position == 0) {
            val listener = sliding.openListener
            if (listener != null) {
                listener.onOpen()
            }
        }
    }

    /**
     * The RewardItem is not read; the reward is passed on only if the AdMobBean has a listener.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        val admobBean = target as AdMobBean
        val eventListener = admobBean.rewardListener
        eventListener?.onAdReward()
    }

    /**
     * A null result is ignored; otherwise the URI goes to the picker with false as the second
     * argument.
     */
    override fun onActivityResult(result: Any?) {
        val uri = result as Uri?
        if (uri != null) {
            val activity = target as WallpaperPickerActivity
            activity.handleImageUri(uri, false)
        }
    }

    override fun refreshView() {
        val activity = target as WallpaperSetActivity
        activity.refresh()
    }

    override fun onDismiss() {
    }

    /**
     * The Handler is created on first use. Removing the pending showRunnable before posting means
     * calls 100 ms apart restart the 200 ms delay instead of queuing the runnable twice.
     */
    override fun showDelayed() {
        val sliding = target as SlidingMenu
        if (sliding.handler == null) sliding.handler = Handler()
        sliding.handler.removeCallbacks(sliding.showRunnable)
        sliding.handler.postDelayed(sliding.showRunnable, 200)
    }

    /**
     * Stores the picked color at the adapter's index. Index 0 is also copied into the last slot,
     * so with four colors, picking for index 0 sets colors[0] and colors[3]. The preview then gets
     * the whole array.
     */
    override fun onColorChanged(color: Int) {
        val adapter = target as ShapeAdapter
        adapter.colorView.setImageDrawable(ColorDrawable(color))
        val activity = adapter.activity
        activity.colors[adapter.index] = color
        if (adapter.index == 0) activity.colors[activity.colors.size - 1] = color
        activity.binding.preview.setColors(activity.colors)
    }

    /**
     * The string must be a decimal integer ("3" gives 3); anything else makes toInt throw
     * NumberFormatException. Returns true whenever parsing succeeds.
     */
    override fun setEffectIndex(value: String): Boolean {
        val effectValue = value.toInt()
        val activity = target as PictureEffectSettingActivity
        activity.effectValue = effectValue
        activity.applyEffect()
        return true
    }

    /**
     * Goes back to the mark set in the stream constructor and returns the same stream, so every
     * caller reads from its start again.
     */
    override fun rewindAndGet(): Any {
        val stream = target as RecyclableBufferedInputStream
        stream.reset()
        return stream
    }

    /**
     * Releases the stream; call this after the last rewindAndGet.
     */
    override fun cleanup() {
        (target as RecyclableBufferedInputStream).release()
    }

    /**
     * Needs a target from the Bridge constructor; returns a() of its first element cast to r_2.
     */
    fun getPurchaseToken(): String {
        return ((target as zzai<*>)[0] as r_2).a()
    }

    /**
     * Tries three places in order. For "a.png" with basePath "base", it checks the absolute path
     * "a.png", then "base" + separator + "a.png", and otherwise returns the internal handle
     * without checking that it exists.
     */
    override fun resolve(s: String): FileHandle? {
        var fileHandle = Gdx.files.absolute(s)
        if (fileHandle.exists()) return fileHandle
        val locator = target as AssetLocator
        fileHandle = Gdx.files.absolute(locator.basePath + File.separator + s)
        return if (fileHandle.exists()) fileHandle else Gdx.files.internal(s)
    }

    /**
     * runOnUiThread lets this be called from any thread while the activity's views are still
     * updated on the UI thread.
     */
    fun onProgress(progress: Double) {
        val activity = target as VideoClipActivity
        activity.runOnUiThread(ProgressRunnable(activity, progress))
    }

    fun onVideoClipReady() {
        val videoClipActivity = target as VideoClipActivity
        videoClipActivity.runOnUiThread(TaskRunnable(videoClipActivity, 8))
    }

    fun onVideoError(e: Exception?) {
        val videoClipActivity = target as VideoClipActivity
        videoClipActivity.runOnUiThread(JobResultTask(videoClipActivity, 10))
    }

    override fun back(s: String) {
        val activity = target as ThemeApplyActivity
        activity.runOnUiThread(MediaJobRunnable(this, 15))
    }

    /**
     * Synchronized on this holder, so concurrent recycles cannot corrupt the deque. Clearing
     * source and state stops a pooled item from holding on to its last data.
     */
    @Synchronized
    fun recycleItem(item: PooledItem) {
        item.source = null
        item.state = null
        (target as ArrayDeque<PooledItem>).offer(item)
    }

    /**
     * Unwraps the BillingRunnable's target as a BillingHelper and passes the result and purchases
     * to it unchanged.
     */
    override fun f(billingResult: i_2, purchases: MutableList<Any?>?) {
        BillingHelper.handleResult((target as BillingRunnable).target as BillingHelper, billingResult, purchases)
    }

}
