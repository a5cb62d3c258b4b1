/*
 * Runs one of four deferred jobs chosen by mode, casting the untyped owner, payload and third
 * arguments to the types that branch needs, so a mismatched argument throws ClassCastException.
 * Mode 0 refills a list with the internal compose beans and redraws an attached RecyclerView. Mode
 * 1 refreshes weather content, and mode 2 schedules a job and reports any failure. Any other mode
 * blurs a downscaled bitmap and posts the result to a ViewGroup.
 */
package widget

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import blur.BlurHelper
import blur.BlurResultTask
import com.model.s.launcher.widget.ClockFreeStyleBean
import com.model.s.launcher.widget.ComposeWidgetReqUtil
import com.umeng.analytics.MobclickAgent
import com.weather.widget.LocationInfo
import com.weather.widget.WeatherData
import compat.JobHelper
import app.widget.WeatherContentView
import guide.GuideCallback

public class TaskRunnable(
    val owner: Any?,
    val payload: Any?,
    val mode: Int,
    val third: Any?
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val list = owner as ArrayList<ClockFreeStyleBean>
                list.clear()
                // Unlike ListRefreshRunnable, no further beans are appended after the internal
                // ones.
                list.addAll(ComposeWidgetReqUtil.getComposeInternalBeans())
                val recyclerView = payload as RecyclerView
                if (recyclerView.isAttachedToWindow) {
                    (third as View).visibility = View.GONE
                    val adapter = recyclerView.adapter
                    adapter?.notifyDataSetChanged()
                }
            }

            1 -> {
                val refreshOwner = owner as WeatherContentView
                val weatherData = payload as WeatherData
                val location = third as LocationInfo
                // Refresh failures are ignored.
                try {
                    refreshOwner.refresh(weatherData, location)
                } catch (e: Exception) {
                }
            }

            2 -> {
                val scheduler = owner as JobScheduler
                val info = payload as JobInfo
                try {
                    JobHelper.schedule(scheduler, info)
                } catch (e: Exception) {
                    // A scheduling failure is reported with third as the Context and is not
                    // rethrown.
                    MobclickAgent.reportError(third as Context, e)
                }
            }

            else -> {
                val helper = owner as BlurHelper
                val bitmap = payload as Bitmap
                // Draw a 1/16 scaled copy, then blur it and hand it over on the view's thread.
                val scaled = Bitmap.createBitmap(
                    (bitmap.width / 16.0f).toInt(),
                    (bitmap.height / 16.0f).toInt(),
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(scaled)
                // Scaling the canvas by 0.0625 (1/16) makes the full-size bitmap drawn at 0,0 fill
                // the small one. For example, 1080x1920 gives a 67x120 target, because truncation
                // drops the half pixel of 67.5.
                canvas.scale(0.0625f, 0.0625f)
                val paint = Paint()
                // Bitmap filtering smooths the downscale instead of sampling the nearest pixels.
                paint.flags = Paint.FILTER_BITMAP_FLAG
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
                val blurred = GuideCallback.blurBitmap(scaled, 2)
                (third as ViewGroup).post(BlurResultTask(12, helper, blurred))
            }
        }
    }
}
