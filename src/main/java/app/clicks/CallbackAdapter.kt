/*
 * Adapts one object to several callback interfaces. target is the receiver, and kind picks a
 * branch where an interface has more than one use. Activity results with kind 0 pass picked images
 * to a background copy, while other kinds finish a video pick. test matches split rules according
 * to kind, while execute and onComplete ignore kind.
 */
package app.clicks

import android.app.Activity
import android.net.Uri
import android.util.Pair
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.window.embedding.SplitPairRule
import androidx.window.embedding.SplitPlaceholderRule
import androidx.window.extensions.core.util.function.Predicate
import app.themepreview.Refreshable
import com.gallery.imageselector.VideoSelectorActivity
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.welrovan.theme.store.RippleView
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity
import theme.store.tab.MineTabFragment
import analytics.AnalyticsTracker
import logging.DebugUtil
import executor.BackgroundExecutor

class CallbackAdapter(val target: Any?, val kind: Int) : ActivityResultCallback<Any?>, Predicate<Any?>, SynchronizationGuard.CriticalSection<Any?>, Refreshable {
    /**
     * kind is ignored here: the target must be an EventStore, and its cleanUp result is returned
     * as the critical section's value.
     */
    override fun execute(): Any? = (target as EventStore).cleanUp()

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val realResult = result as List<*>
                val activity = target as WallpaperWallPreviewActivity
                if (AnalyticsTracker.isNotEmpty(realResult)) {
                    DebugUtil.record(realResult)
                    // The loading view is shown before the copy starts; an empty result leaves it
                    // as it was and schedules nothing.
                    activity.binding.loadingView.visibility = View.VISIBLE
                    // Copies the picked images away from the main thread
                    BackgroundExecutor.execute(ActionRunnable(0, activity, realResult))
                }
            }
            else -> {
                val realResult = result as Uri?
                val activity = target as VideoSelectorActivity
                // A non-null Uri is delivered as a one-element list. A null result, as on a
                // cancelled pick, closes the selector.
                if (realResult != null) {
                    realResult.toString()
                    val list = ArrayList<Uri>()
                    list.add(realResult)
                    activity.deliverSelection(list)
                } else {
                    activity.finish()
                }
            }
        }
    }

    override fun onComplete(view: RippleView) {
        (target as MineTabFragment).selectTab(1)
    }

    /**
     * Kind 1 matches one activity against a SplitPlaceholderRule's filters. Any other kind expects
     * an android.util.Pair of two activities and a SplitPairRule. Either case is true when at
     * least one filter matches.
     */
    override fun test(value: Any?): Boolean = when (kind) {
        1 -> (target as SplitPlaceholderRule).filters.any { it.matchesActivity(value as Activity) }
        else -> (value as Pair<*, *>).let { p -> (target as SplitPairRule).filters.any { it.matchesActivityPair(p.first as Activity, p.second as Activity) } }
    }
}
