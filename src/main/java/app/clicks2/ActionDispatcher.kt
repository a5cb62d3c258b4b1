/*
 * Runs one of many unrelated UI, storage and scheduling jobs from a single Runnable, choosing the
 * job by the integer mode fixed at construction and casting target to the type that job needs.
 * Some branches keep work going: the ticker and fallback branches post this same instance again
 * after a second, the progress drawable schedules its own tick, and the picture-motion branch
 * posts the activity's progress runnable. The other branches read or change fields and views of
 * the target once and return. Several branches catch and drop their exceptions, so the target
 * keeps whatever state it had reached when the failure happened.
 */
package app.clicks2

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import com.example.search.SearchActivity
import com.gallery.imageselector.ImageSelectorActivity
import com.welrovan.controlcenter.ControlCenterPanel
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.WallpaperSetActivity
import com.welrovan.theme.store.util.WallpaperUtils
import com.lib.request.Request
import com.liveeffectlib.picmotion.PicMotionActivity
import com.model.s.animation.AVLoadingIndicatorView
import com.model.s.draggablegridviewpager.DraggableGridViewPager
import com.model.s.notificationtoolbar.NotificationCenterView
import com.model.s10.launcher.R
import com.widgetbox.lib.base.bean.Size
import com.widgetbox.lib.framewidget.AddImageView

import journal.JournalWriter

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

import loading.ProgressDrawable

import analytics.AnalyticsTracker
import analytics.Analytics
import analytics.SearchListParser

import framewidget.FrameClickHandler
import framewidget.FrameViewHolder

import clicks.ClickHandler
import widget.TickerView

import okio.blackholeSink
import okio.buffer

import dialogs.DialogHolder
import tasks.DelayedTask
import hotword.HotWordTask

/**
 * One Runnable whose work is chosen by mode; target must be the type that mode casts to, or a
 * ClassCastException is thrown. Unlisted modes fall through to DelayedTask.
 */
class ActionDispatcher(val target: Any, val mode: Int) : Runnable {
    override fun run() {
        // Each branch casts target before doing any work, so a mismatched pairing of target and
        // mode fails on the first statement of that branch.
        when (mode) {
            // Posts the tick and re-posts itself every second while running
            8 -> (target as TickerView).let { holder ->
                holder.tick?.let {
                    // The tick runs only when the holder has a handler and running is true;
                    // otherwise this pass skips it but may still re-post.
                    val handler = holder.handler
                    if (handler != null && holder.running)
                        handler.post(it)
                }
                try {
                    // Once running turns false the loop ends after this pass, and an exception
                    // from postDelayed is swallowed, which also ends the loop.
                    if (holder.running)
                        holder.postDelayed(this, 1000L)
                } catch (e: Exception) {
                }
            }

            9 -> (target as FrameViewHolder).let {
                val frame = it.collector.frame
                if (frame != null) {
                    // Takes the text between the last "/" and the last "." of the download URL;
                    // for "a/b/heart.zip" the bounds are 4 and 9, giving "heart".
                    val substring = frame.getDownload_url().substring(
                        frame.getDownload_url().lastIndexOf("/").plus(1),
                        frame.getDownload_url().lastIndexOf(".")
                    )
                    // The frame's assets are read from <external files
                    // dir>/res/frame_widget/<name>, and the back image below is loaded from there.
                    val file = File(it.collector.context.getExternalFilesDir(null), "res")
                    val sb = StringBuilder().append(file.absolutePath)
                    sb.append("/frame_widget/")
                    sb.append(substring)
                    val frameDir = File(sb.toString())
                    val rl2 = it.collector.findViewById(R.id.rl_bg2) as RelativeLayout
                    val ids = it.collector.ids
                    var i = 0
                    val length = ids.size
                    // Empties every container listed in ids before the frame is rebuilt, so the
                    // views of an earlier run don't pile up.
                    while (i < length) {
                        (it.collector.findViewById(ids[i++]) as ViewGroup).removeAllViews()
                    }
                    try {
                        // The cached preview becomes the background only if it decodes; a missing
                        // or undecodable file leaves the background unchanged.
                        val cachedPreview = Request.getCachedFile(
                            it.collector.context,
                            frame.getFrame_name(), frame.getFrame_preview())
                        if (cachedPreview != null) {
                            var bitmap: Bitmap? = null
                            try {
                                val bmp = FileInputStream(cachedPreview).use { BitmapFactory.decodeStream(it) }
                                if (bmp != null)
                                    bitmap = bmp
                            } catch (fileNotFoundException: FileNotFoundException) {
                            }
                            if (bitmap != null) {
                                rl2.background = BitmapDrawable(bitmap)
                                rl2.visibility = View.VISIBLE
                            }
                        }
                        // The user's photo is applied after the preview, so it replaces the
                        // preview as the background; an empty path or the marker "photo_path_def"
                        // skips this step.
                        if (!TextUtils.isEmpty(it.collector.photoPath)) {
                            if (!TextUtils.equals(it.collector.photoPath, "photo_path_def")) {
                                fun error(it: FileNotFoundException) {
                                    it.printStackTrace()
                                }

                                var bitmap2: Bitmap? = null
                                try {
                                    val mContextPhoto = it.collector.context
                                    val mPhotoPath = it.collector.photoPath
                                    try {
                                        bitmap2 = mContextPhoto.openFileInput(mPhotoPath)
                                            .use { BitmapFactory.decodeStream(it) }
                                    } catch (e: FileNotFoundException) {
                                        error(e)
                                    }
                                } catch (e: Exception) {
                                }
                                if (bitmap2 != null) {
                                    rl2.background = BitmapDrawable(bitmap2)
                                    rl2.visibility = View.VISIBLE
                                }
                            }
                        }
                        var widgetWidth: Int
                        // Opening the back image throws FileNotFoundException when the PNG is
                        // absent; the outer catch then skips sizing and every later step.
                        val decodeStream = File(
                            frameDir,
                            frame.getFrame_back() + ".png"
                        ).inputStream().use { BitmapFactory.decodeStream(it) }
                        if (decodeStream != null) {
                            val borderPhoto = it.collector.findViewById(R.id.border_photo) as View
                            borderPhoto.background = BitmapDrawable(decodeStream)
                            borderPhoto.visibility = View.VISIBLE
                        }
                        // Height is 150 dp in pixels; at density 2.0 that is 300 px, and the width
                        // is also 300 px for a "2x2" span, otherwise 312 dp, giving 624 px.
                        val widgetheight = (150.0f * Resources.getSystem().displayMetrics.density).toInt()
                        if (TextUtils.equals(frame.getFrame_span(), "2x2")) {
                            widgetWidth = widgetheight
                        } else {
                            widgetWidth = (312.0f * Resources.getSystem().displayMetrics.density).toInt()
                        }
                        // The existing layout params are changed in place rather than replaced.
                        rl2.layoutParams.width = widgetWidth
                        rl2.layoutParams.height = widgetheight
                        val noSizes = AnalyticsTracker.isNullOrEmpty(frame.getSize())
                        val mAddBtn = it.collector.imageView
                        // With no size entries the widget shows a single add button, whose image
                        // comes from the first crop URI when there is one.
                        if (noSizes) {
                            mAddBtn.visibility = View.VISIBLE
                            mAddBtn.setImageBitmap(null)
                            if (AnalyticsTracker.isNotEmpty(frame.getFrame_item_crop())) {
                                // A null first entry leaves the button without an image.
                                val uri = frame.getFrame_item_crop().get(0) as Uri?
                                if (uri != null) {
                                    val blur = BitmapFactory.decodeFile(uri.path)
                                    if (blur != null) {
                                        mAddBtn.setImageBitmap(blur)
                                    }
                                }
                            }
                            mAddBtn.setOnClickListener(ClickHandler(it.collector, 17))
                        } else {
                            // Otherwise one AddImageView is created for each Size, and the add
                            // button is hidden.
                            rl2.removeAllViews()
                            mAddBtn.visibility = View.GONE
                            for (i3 in 0 until frame.getSize().size) {
                                val size3 = frame.getSize().get(i3) as Size
                                val item =
                                    AddImageView(it.collector.context, null)
                                item.scaleType = ImageView.ScaleType.FIT_XY
                                // Crops are read at the same index as sizes, so the crop list
                                // needs at least as many entries as the size list.
                                val crop3 = frame.getFrame_item_crop().get(i3) as Uri?
                                if (crop3 != null) {
                                    val crop = BitmapFactory.decodeFile(crop3.path)
                                    if (crop != null) {
                                        item.setImageBitmap(crop)
                                    }
                                }
                                // Size values are used as fractions of the widget: width 0.5 with
                                // x 0.25 on a 624 px widget gives a 312 px view with a 156 px left
                                // margin.
                                val layoutParams4 = RelativeLayout.LayoutParams(
                                    (size3.width.toFloat() * widgetWidth.toFloat()).toInt(),
                                    (size3.height.toFloat() * widgetheight.toFloat()).toInt()
                                )
                                layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                layoutParams4.leftMargin = (size3.x.toFloat() * widgetWidth.toFloat()).toInt()
                                layoutParams4.topMargin = (size3.y.toFloat() * widgetheight.toFloat()).toInt()
                                rl2.addView(item, layoutParams4)
                                // Each slot's click handler gets its own index i3, so a tap is
                                // tied to that slot.
                                item.setOnClickListener(FrameClickHandler(i3, 0, it.collector))
                            }
                        }
                    } catch (it: FileNotFoundException) {
                        it.printStackTrace()
                    }
                }
            }

            1 -> (target as DraggableGridViewPager).let { v ->
                if (v.longClickPending) {
                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    v.dragIndex = v.downIndex
                    // Stops the parent from taking over the touch stream once the drag has begun.
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                    v.lastTargetIndex = -1
                    v.startDrag();
                    v.downIndex = -1
                    v.longClickPending = false
                }
            }

            10 -> (target as HotWordTask).let {
                // Hot words come from HotWord.txt; a missing file leaves the text null, which
                // hides the container.
                val file = Analytics.getFile(it.context as Context, "HotWord.txt")
                var hotWordText: String? = null
                if (file != null) {
                    hotWordText = Analytics.readText(file)
                }
                // The task's activity must be a SearchActivity, or the cast throws.
                val activity = it.activity as SearchActivity
                if (!TextUtils.isEmpty(hotWordText)) {
                    activity.binding.hotWordContainer.visibility = View.VISIBLE
                    activity.hotWords = SearchListParser.parseWords(hotWordText)
                    activity.showHotWords()
                } else {
                    activity.binding.hotWordContainer.visibility = View.GONE
                }
            }

            11 -> (target as SearchActivity).let { it.finish() }

            15 -> (target as SharedPreferences.Editor).let {
                try {
                    // commit writes synchronously; its result and any exception are ignored.
                    it.commit()
                } catch (e: Exception) {
                }
            }

            13 -> (target as ThemePreviewActivity).let {
                it.binding.applyProgress.visibility = View.GONE
                Toast.makeText(
                    it,
                    "Theme applied, go back to desktop to use",
                    Toast.LENGTH_LONG
                ).show()
            }

            6 -> (target as ImageSelectorActivity).let {
                // Shifts the panel down by its own height before hiding it, so it is already
                // off-screen the next time it is shown.
                it.bottomPanel.translationY = it.bottomPanel.height.toFloat()
                it.bottomPanel.visibility = View.GONE
            }

            5 -> (target as ProgressDrawable).let { v ->
                val t = SystemClock.uptimeMillis() - v.startTime
                // Elapsed time over duration, capped at 1: with a duration of 400 ms, 200 ms gives
                // 0.5 and 500 ms gives 1.0, which stops the animation.
                v.progress = Math.min(1.0f, t.toFloat() / v.duration)

                if (v.progress == 1.0f) {
                    v.running = false
                }

                if (v.running) {
                    // Schedules the drawable's tick about 16 ms ahead, not this runnable, so the
                    // drawable's own tick must lead back here for the animation to continue.
                    v.scheduleSelf(v.tick, SystemClock.uptimeMillis() + 16)
                }

                // The drawable is invalidated on every pass, including the last, so the finished
                // state is drawn.
                v.invalidateSelf()
            }

            16 -> (target as DialogHolder).let {
                it.dialog.dismiss()
            }

            // Only checks the target type
            14 -> {
                target as WallpaperSetActivity
            }

            4 -> (target as JournalWriter).let {
                // Locking the writer keeps flush and compaction from interleaving with other code
                // that holds the same monitor.
                synchronized(it) {
                    // Runs only while the writer is open and not canceled; a closed or canceled
                    // writer is left alone.
                    if (!(it.mClosed or it.mCanceled)) {
                        try {
                            it.flush()
                        } catch (e: IOException) {
                            // A flush failure only sets the flag; compaction is still attempted.
                            it.mHasError = true
                        }
                        try {
                            if (it.shouldCompact()) {
                                it.compact()
                                // The operation count is reset only after compact returns without
                                // throwing.
                                it.mOpCount = 0
                            }
                        } catch (e: IOException) {
                            it.mRebuildFailed = true
                            // On a compaction failure asyncQueue is replaced with a
                            // buffered blackhole sink, after mRebuildFailed is set.
                            it.asyncQueue = blackholeSink().buffer()
                        }
                    }
                }
            }

            // PlayView
            12 -> (target as PicMotionActivity).let {
                val playView = it.binding.playView
                // The progress is updated only in mode 1; other modes leave it as it is.
                if (playView.mode == 1) {
                    val defaultMotionState = it.binding.motionPanel.controller.state
                    // Position minus 0.2, floored at 0, times length: position 0.7 with length
                    // 1000 gives 500, which is then clamped to the range 0 to maxProgress.
                    val drawHeight = (defaultMotionState.position.let { a ->
                        Math.max(0.0f, a - (0.2f))
                    } * defaultMotionState.length).toInt()
                    playView.progress = Math.max(
                        Math.min(playView.maxProgress, drawHeight), 0)
                    playView.invalidate()
                }
                // The progress runnable is posted again after 300 ms whether or not the view was
                // updated.
                it.progressRunnable.let { r ->
                    it.handler.postDelayed(r, 300)
                }
            }

            // AVLoadingIndicatorView
            7 -> (target as AVLoadingIndicatorView).let { v ->
                v.setVisibility(View.VISIBLE)
            }

            0 -> (target as SearchWidgetView).let {
                it.updateDate()
            }

            3 -> (target as NotificationCenterView).let { v ->
                try {
                    // Crops the wallpaper to a centered region no larger than the view: for a
                    // 1080x1920 wallpaper and a 1000x1800 view the origin is (39, 59) and the size
                    // is 1000x1800.
                    val wallpaperBitmap = WallpaperUtils.getCurrentWallpaper(v.context)
                    if (wallpaperBitmap != null) {
                        wallpaperBitmap.let {
                            var centerX = Math.max(0, (it.width - (v.width)) / 2 - 1)
                            var centerY = Math.max(0, (it.height - (v.height)) / 2 - 1)
                            var width = Math.min(v.width, it.width)
                            var height = Math.min(v.height, it.height)
                            Bitmap.createBitmap(
                                it,
                                centerX,
                                centerY,
                                width,
                                height
                            )
                        }.let {
                            v.wallpaperDrawable = BitmapDrawable(it)
                        }
                    }
                    // When the wallpaper is null, any drawable set by an earlier run is kept; only
                    // when none exists is the default resource used.
                    if (v.wallpaperDrawable != null) {
                        v.setBackgroundDrawable(v.wallpaperDrawable)
                    } else {
                        v.setBackgroundResource(R.drawable.guide_wallpaper_default)
                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                    // Any failure, including one from the crop, falls back to the default
                    // wallpaper resource.
                    v.setBackgroundResource(R.drawable.guide_wallpaper_default)
                }
            }

            2 -> (target as ControlCenterPanel).let { p ->
                p.innerLayout.measure(0, 0)
                val measuredWidth = p.innerLayout.measuredWidth
                val layoutParams = p.outerLayout.layoutParams
                layoutParams.width = measuredWidth
                // Assigning the params back makes the outer layout lay itself out again with the
                // new width.
                p.outerLayout.layoutParams = layoutParams
            }

            // Posts the billing task and re-posts itself every second
            else -> (target as DelayedTask).let { task ->
                task.billingTask?.let {
                    // The billing task is posted only when both it and the handler are present.
                    task.handler?.post(it)
                }
                try {
                    // Unlike the ticker branch, the re-post has no running check, so the loop
                    // continues until posting throws.
                    task.postDelayed(this, 1000L)
                } catch (e: Exception) {
                }
            }
        }
    }
}
