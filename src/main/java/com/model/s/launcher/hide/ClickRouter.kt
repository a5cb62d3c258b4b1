/*
 * Routes each click to one of thirteen numbered actions, or to a theme-apply action for every
 * other mode, by casting the fixed target to the type that mode expects. A mismatched target
 * throws ClassCastException. Most branches only open a screen, send a search or finish an
 * activity. Three branches do real work: mode 8 checks a video clip, works out its output size and
 * frame rate, then queues an export job on an executor. Mode 10 deselects a frame's image views
 * and hands them to a background save. The default branch saves the theme, broadcasts it, applies
 * its wallpaper and writes icon settings.
 */
package com.model.s.launcher.hide

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Environment
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowManager
import analytics.AnalyticsTracker
import com.example.feedback_client.FeedbackFAQActivity
import com.example.feedback_client.MainActivity
import com.welrovan.theme.ThemeActionUtils
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.MobclickThemeReceiver
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.welrovan.theme.store.view.WallpaperFeedView
import com.model.s.launcher.folder.FolderSuperConfigActivity
import com.model.s.notificationtoolbar.NotificationToolbarMoreActivity
import com.model.s.slidingmenu.custom.SidebarEditActivity
import com.model.s.slidingmenu.lib.SidebarLayoutCustom
import com.model.s10.launcher.R
import com.videoclip.VideoClipActivity
import com.weather.widget.LiuDigtalClock
import com.widgetbox.lib.framewidget.AddImageView
import com.widgetbox.lib.framewidget.FrameEditActivity
import com.widgetbox.lib.framewidget.FrameSavedTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.clicks2.ActionDispatcher
import executor.BackgroundExecutor
import frames.FrameViewCollector
import geometry.Dimension
import app.wrapper.MultiTypeHolder
import prefs.PrefsHolder
import prime.PrimeUpgradeDialog
import saving.FrameSaveTask
import scale.ScaleMode
import themesearch.ThemeSearchLauncher
import encoder.ShapeStringEncoder
import theme.store.tab.ThemeTabFragment
import theme.store.tab.WallpaperTabFragment
import app.clicks.MediaJobRunnable
import transcode.VideoFrameRequest
import app.themepreview.ApplyWallpaperAction
import java.util.concurrent.Executors

/**
 * Shared click listener; [mode] selects which screen action runs for [target].
 */
class ClickRouter(
    @JvmField val target: Any,
    @JvmField val mode: Int,
) : View.OnClickListener {
    /**
     * Both target and mode are fixed when the listener is built, so one instance always runs the
     * same branch on every click.
     */
    override fun onClick(view: View) {
        val t = target
        when (mode) {
            0 -> HideAppsShowActivity.handleClick(t as HideAppsShowActivity)
            1 -> LiuDigtalClock.handleClick(t as LiuDigtalClock, view)
            2 -> {
                val f = t as ThemeTabFragment
                // The !! throws NullPointerException when the fragment has no activity.
                val requireContext = f.activity!!
                ThemeSearchLauncher.open(requireContext, "theme")
            }
            3 -> {
                val f2 = t as WallpaperTabFragment
                // requireActivity throws IllegalStateException when the fragment is not attached.
                val requireContext2 = f2.requireActivity()
                ThemeSearchLauncher.open(requireContext2, "wallpaper")
            }
            4 -> {
                val f3 = t as LiveWallpaperFeedView
                KKStoreTabHostActivity.launch("LIVE_WALLPAPER", f3.context, false, 0)
            }
            // The target itself must be a Context here; no view's context is looked up.
            5 -> KKStoreTabHostActivity.launch("THEME", t as Context, false, 0)
            6 -> {
                val f5 = t as WallpaperFeedView
                KKStoreTabHostActivity.launch("WALLPAPER", f5.context, false, 0)
            }
            7 -> (t as NotificationToolbarMoreActivity).hostActivity.finish()
            8 -> {
                val videoClipActivity = t as VideoClipActivity
                val start = videoClipActivity.clipStart
                val end = videoClipActivity.clipEnd
                val duration = videoClipActivity.videoDuration
                // the clip has to lie inside the video and last from 3 to 30 seconds
                if (duration <= 0 || end > duration || start < 0 || end > 30000 + start || end < start + 3000) {
                    PrimeUpgradeDialog.showToast(videoClipActivity, videoClipActivity.getString(R.string.toast_time_not_correct))
                } else {
                    // The progress bar and mask are shown before the export
                    // starts on its own thread.
                    videoClipActivity.binding.exportProgress.setVisibility(View.VISIBLE)
                    videoClipActivity.binding.exportMask.setVisibility(View.VISIBLE)
                    val listener = MultiTypeHolder(9)
                    var width: Int
                    var height: Int
                    // Outside full screen the video keeps its own dimensions.
                    if (videoClipActivity.isFullScreen) {
                        // crop the output to the aspect ratio of the screen
                        val defaultDisplay = (videoClipActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                        val size = Point()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // getRealSize includes the system bars, so the ratio uses the whole
                            // display.
                            defaultDisplay.getRealSize(size)
                        } else {
                            defaultDisplay.getSize(size)
                        }
                        val videoSize = PrimeUpgradeDialog.getVideoSize(videoClipActivity, videoClipActivity.videoPath, videoClipActivity.videoUri)
                        val screenRatio = size.x.toFloat() / size.y
                        width = videoSize.x
                        val videoWidth = width.toFloat()
                        height = videoSize.y
                        val videoHeight = height.toFloat()
                        val videoRatio = videoWidth / videoHeight
                        // One side is cut to match the screen ratio. A 1920x1080 video on a
                        // 1080x2340 screen has ratio 1.78 against 0.46, so width becomes
                        // 0.4615×1080 = 498 and height stays 1080. Equal ratios leave both sides
                        // unchanged.
                        if (screenRatio > videoRatio) {
                            height = (videoWidth / screenRatio).toInt()
                        } else if (screenRatio < videoRatio) {
                            width = (screenRatio * videoHeight).toInt()
                        }
                        // the encoder needs even dimensions
                        if (width % 2 != 0) {
                            width--
                        }
                        if (height % 2 != 0) {
                            height--
                        }
                    } else {
                        val videoSize = PrimeUpgradeDialog.getVideoSize(videoClipActivity, videoClipActivity.videoPath, videoClipActivity.videoUri)
                        width = videoSize.x
                        height = videoSize.y
                    }
                    val path = videoClipActivity.videoPath
                    val uri = videoClipActivity.videoUri
                    // This stays 0 if reading the metadata throws, and the clamp below then turns
                    // it into 24.
                    var sourceFrameRate = 0
                    val retriever = MediaMetadataRetriever()
                    try {
                        if (uri != null) {
                            retriever.setDataSource(videoClipActivity, uri)
                        } else {
                            retriever.setDataSource(path)
                        }
                        // frame count per 1000 ms of duration
                        sourceFrameRate = (1000.0f / (java.lang.Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)).toFloat() /
                                java.lang.Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)))).toInt()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    } finally {
                        try {
                            retriever.release()
                        } catch (e: Exception) {
                            // a failed release is ignored
                        }
                    }
                    // This clamps the rate to the range 24 to 60, so 0 becomes 24 and 120 becomes
                    // 60.
                    val frameRate = Math.min(60, Math.max(sourceFrameRate, 24))
                    // The request carries the source, output, size, trim window and both
                    // listeners. It must be fully filled in before it is passed to the executor.
                    val request = VideoFrameRequest(videoClipActivity.videoPath, videoClipActivity.outputPath)
                    request.frameRate = frameRate
                    request.contentResolver = videoClipActivity.contentResolver
                    request.context = videoClipActivity
                    request.inputUri = videoClipActivity.videoUri
                    request.listener = listener
                    // The preserve-aspect-crop mode fits the video to the possibly cropped
                    // outputSize set below.
                    request.fillMode = ScaleMode.PRESERVE_ASPECT_CROP
                    request.outputSize = Dimension(width, height)
                    val trimStart = videoClipActivity.clipStart
                    val trimEnd = videoClipActivity.clipEnd
                    // The trim bounds are read again from the activity, so they are the values
                    // that passed the check above.
                    request.trimStart = trimStart
                    request.trimEnd = trimEnd
                    request.resultListener = MultiTypeHolder(videoClipActivity, 12)
                    // A new single-thread executor is created only when the request has none. In
                    // that case the job runs on that executor's own thread.
                    if (request.executor == null) {
                        request.executor = Executors.newSingleThreadExecutor()
                    }
                    request.executor.execute(MediaJobRunnable(request, 12))
                }
            }
            9 -> {
                // The sidebar editor starts with isDark false, so it always opens in its light
                // form from here.
                val context = (t as SidebarLayoutCustom).context
                val intent = Intent(context, SidebarEditActivity::class.java)
                intent.putExtra("isDark", false)
                context.startActivity(intent)
            }
            10 -> {
                val frameEditActivity = t as FrameEditActivity
                val output = frameEditActivity.frameView.imagePath
                // With no image path nothing happens, and the progress layout stays hidden.
                if (output != null) {
                    frameEditActivity.binding.progressLayout.setVisibility(View.VISIBLE)
                    frameEditActivity.binding.progressText.setText("Saving")
                    val frameView = frameEditActivity.frameView
                    val callback = FrameSavedTask(6, frameEditActivity, output)
                    val imageViews = ArrayList<AddImageView>()
                    // The views are gathered into the list from the frame view's hierarchy.
                    FrameViewCollector.collectImageViews(imageViews, frameView)
                    var index = 0
                    val count = imageViews.size
                    // Every collected view is set to not selected before the same list goes to the
                    // save task.
                    while (index < count) {
                        val addImageView = imageViews[index]
                        addImageView.selected = false
                        index++
                    }
                    // The background view with id rl_bg goes to the save task together with the
                    // frame view. The FrameSavedTask callback holds the output path.
                    val background = frameView.findViewById<View>(R.id.rl_bg)
                    BackgroundExecutor.execute(FrameSaveTask(frameView, background, callback, imageViews))
                }
            }
            11 -> {
                val mainActivity = t as MainActivity
                mainActivity.startActivity(Intent(mainActivity, FeedbackFAQActivity::class.java))
            }
            12 -> FolderSuperConfigActivity.handleClick(t as FolderSuperConfigActivity)
            else -> {
                val themePreviewActivity = t as ThemePreviewActivity
                // A visibility other than GONE means an apply is already under way, so a
                // repeated tap returns here and the broadcasts and writes below run once.
                if (themePreviewActivity.binding.applyProgress.getVisibility() != View.GONE) {
                    return
                }
                themePreviewActivity.binding.applyProgress.setVisibility(View.VISIBLE)
                // The package and the name are stored before either broadcast goes out.
                ThemeActionUtils.saveThemePackage(themePreviewActivity, themePreviewActivity.bean.mThemePackageName)
                ThemeActionUtils.saveThemeName(themePreviewActivity, themePreviewActivity.bean.mThemeName)
                val intent = Intent("action_download_and_apply_theme")
                intent.putExtra("extra_theme_package_name", themePreviewActivity.bean.mThemePackageName)
                // setPackage limits this broadcast, and the one below, to receivers in the app's
                // own package.
                intent.setPackage(themePreviewActivity.getPackageName())
                themePreviewActivity.sendBroadcast(intent)
                // The action name is built from the package name. The theme name goes out both as
                // the file name and as the display name.
                val intent2 = Intent(themePreviewActivity.getPackageName() + ".ACTION_APPLY_THEME")
                val theme: String = themePreviewActivity.bean.mThemeName
                intent2.putExtra("EXTRA_THEME_FILE_NAME", theme)
                intent2.putExtra("EXTRA_THEME_PKG", themePreviewActivity.bean.mThemePackageName)
                intent2.putExtra("EXTRA_THEME_NAME", themePreviewActivity.bean.mThemeName)
                intent2.setPackage(themePreviewActivity.getPackageName())
                themePreviewActivity.sendBroadcast(intent2)
                MobclickThemeReceiver.logEvent(themePreviewActivity.getApplicationContext(), "theme_click_apply")
                val themePath: String = themePreviewActivity.bean.mThemeName
                // The trim removes leading and trailing characters at or below a space, so a
                // padded name still maps to the same folder.
                val themeFolder = themePath.trim { it <= ' ' }
                val themeWallpaper = AnalyticsTracker.themePlayDir + themeFolder + "/wallpaper.jpg"
                // The else branch runs when the file exists or a wallpaper is already set, and in
                // both cases it passes themeWallpaper.
                if (!AnalyticsTracker.fileExists(themeWallpaper) && themePreviewActivity.wallpaper == null) {
                    // fall back to the wallpaper in the external theme folder
                    try {
                        // Any exception thrown while building or checking this path is caught and
                        // ignored, and then no wallpaper is applied.
                        val wallpaperPath = Environment.getExternalStorageDirectory().toString() + "/.ThemePlay/" + themeFolder +
                                "/wallpaper.jpg"
                        if (AnalyticsTracker.fileExists(wallpaperPath)) {
                            // The wallpaper is applied in a coroutine on Dispatchers.IO, so the
                            // settings writes below do not wait for it.
                            themePreviewActivity.launch(Dispatchers.IO, block = ApplyWallpaperAction(themePreviewActivity, wallpaperPath, null) as suspend CoroutineScope.() -> Unit)
                        }
                    } catch (exception2: Exception) {
                    }
                } else {
                    themePreviewActivity.launch(Dispatchers.IO, block = ApplyWallpaperAction(themePreviewActivity, themeWallpaper, null) as suspend CoroutineScope.() -> Unit)
                }
                // Each setting below is copied from the theme config into the preferences file
                // named by getPrefsName.
                val scale = themePreviewActivity.themeConfig.scale
                val prefs = PrefsHolder.getInstance(themePreviewActivity)
                // putFloat writes into the editor, and commit persists it synchronously.
                PrefsHolder.putFloat(prefs.getEditor(PrefsHolder.getPrefsName(themePreviewActivity)), "theme_content_size_scale", scale)
                prefs.commit()
                val i6 = themePreviewActivity.themeConfig.selectedShapeIndex
                PrefsHolder.getInstance(themePreviewActivity).putInt(i6, PrefsHolder.getPrefsName(themePreviewActivity), "icon_theme_match")
                val b4 = themePreviewActivity.themeConfig.autoFit
                PreferenceManager.getDefaultSharedPreferences(themePreviewActivity)
                val prefs2 = PrefsHolder.getInstance(themePreviewActivity)
                prefs2.putBoolean(PrefsHolder.getPrefsName(themePreviewActivity), "shape_stroke_color_auto_fit", b4)
                prefs2.commit()
                val i7 = themePreviewActivity.themeConfig.strokeColor
                PreferenceManager.getDefaultSharedPreferences(themePreviewActivity)
                val prefs3 = PrefsHolder.getInstance(themePreviewActivity)
                prefs3.putInt(i7, PrefsHolder.getPrefsName(themePreviewActivity), "shape_stroke_color")
                prefs3.commit()
                // A null first cover flag is stored as false.
                val bool = themePreviewActivity.themeConfig.coverFlags[0]
                val z3 = bool ?: false
                PrefsHolder.getInstance(themePreviewActivity).putBoolean(PrefsHolder.getPrefsName(themePreviewActivity), "icon_shape_adapter_all_fpp", z3)
                // The filter mode is stored in encoded string form under theme_icon_shape.
                val shape = ShapeStringEncoder.encode(themePreviewActivity.themeConfig.filterMode)
                PrefsHolder.getInstance(themePreviewActivity).putString(PrefsHolder.getPrefsName(themePreviewActivity), "theme_icon_shape", shape)
                val binding = themePreviewActivity.binding
                val dispatcher = ActionDispatcher(themePreviewActivity, 13)
                // The dispatcher runs 1200 ms after all the writes above have been made, on the
                // root layout's message queue.
                binding.rootLayout.postDelayed(dispatcher, 1200L)
            }
        }
    }
}
