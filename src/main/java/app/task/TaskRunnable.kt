/*
 * Runs one deferred action picked by mode, and each branch casts target to its own type, so a
 * wrong target fails with ClassCastException. Most modes make a single call on the target. Mode 3
 * swaps a web view into its container, mode 8 ends a video clip and returns a result, and mode 9
 * restarts a widget update. Negative modes also fall to the release branch.
 */
package app.task

import android.app.Activity
import android.content.Intent
import android.view.SurfaceControlViewHost
import android.view.View
import android.widget.RelativeLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.window.area.WindowAreaPresentationSessionCallback
import app.widget.WidgetUpdateTask
import app.widget.WidgetUpdater
import com.google.android.material.timepicker.MaterialTimePicker
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.o9_2
import com.liveeffectlib.edit.EditActivity
import com.model.launcher.AppInfo
import com.model.launcher.ItemInfo
import com.model.launcher.Launcher
import com.model.s10.launcher.R
import com.videoclip.VideoClipActivity
import com.weather.widget.WidgetWeatherActivity
import java.util.concurrent.CountDownLatch
import prime.PrimeUpgradeDialog

/**
 * `mode` selects the action, and each branch casts `target` to its own type. Any mode above 11
 * releases a SurfaceControlViewHost.
 */
class TaskRunnable(val target: Any?, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            // Calls bindAppsAdded with four new empty lists, so the launcher runs an add pass with
            // nothing to add.
            0 -> (target as Launcher).bindAppsAdded(
                ArrayList<Long>(),
                ArrayList<ItemInfo>(),
                ArrayList<ItemInfo>(),
                ArrayList<AppInfo?>()
            )
            1 -> (target as ContentLoadingProgressBar).show()
            2 -> (target as WindowAreaPresentationSessionCallback).onSessionEnded(IllegalArgumentException("Invalid WindowAreaInfo token"))
            3 -> {
                // Moves the web view into the container once it has no parent
                if (null == (target as TestSuiteActivity).mWebViewWrapper.c().parent) {
                    // Removes the wrapper's d() view, adds c() so that it fills the container,
                    // then calls b(). The null-parent check keeps c() from being added while it is
                    // still attached elsewhere.
                    target.mContainer.removeView(target.mWebViewWrapper.d())
                    target.mContainer.addView(
                        target.mWebViewWrapper.c(),
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    )
                    target.mWebViewWrapper.b()
                }
            }
            4 -> (target as View).requestLayout()
            // material's own reset of the keyboard inputs; no public member does it
            5 -> target as MaterialTimePicker
            6 -> (target as EditActivity).panelView.visibility = View.VISIBLE
            // Simulates a tap, so the button's own click listener does the refresh.
            7 -> (target as WidgetWeatherActivity).refreshButton.performClick()
            8 -> {
                val activity = target as VideoClipActivity
                activity.onClipFinished()
                // setResult comes before finish, so the caller receives RESULT_OK with the
                // video_speed extra, and the toast is shown while the activity is still open.
                PrimeUpgradeDialog.showToast(activity, activity.getString(R.string.toast_clip_success))
                val resultIntent = Intent()
                resultIntent.putExtra("video_speed", activity.videoSpeed)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
            9 -> {
                val updater = target as WidgetUpdater
                // The pending flag is reset first, so it already reads false when the new task
                // starts for the same updater.
                updater.updatePending = false
                WidgetUpdateTask(updater).execute()
            }
            10 -> (target as o9_2).F()
            // Each run lowers the latch by one and releases waiting threads when it reaches zero;
            // runs after that have no effect.
            11 -> (target as CountDownLatch).countDown()
            else -> (target as SurfaceControlViewHost).release()
        }
    }
}
