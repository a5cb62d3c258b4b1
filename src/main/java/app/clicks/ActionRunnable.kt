/*
 * Runs one of several unrelated actions, chosen by kind, on whatever thread runs it. Each branch
 * casts owner and argument to the types it expects, so a mismatched pair fails with
 * ClassCastException. Kind 0 copies picked image URIs into the app's external files folder, then
 * hands back to the UI thread through MediaJobRunnable. Kind 2 re-posts itself each frame to drive
 * a scroller-based translation. Kind 5 queries MediaStore and passes filtered images to a
 * callback, and any kind not matched by a branch starts an Intent.
 */
package app.clicks

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.b_2
import com.android.billingclient.api.d0_2
import com.android.billingclient.api.f0_2
import com.android.wallpaperpicker.WallpaperCropActivity
import com.gallery.imageselector.entry.Image
import com.welrovan.theme.store.view.WallpaperDetailScrollBehavior
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity
import com.model.s.blurfilter.TeachingView
import com.model.s.notificationtoolbar.NotificationCenterView
import com.model.s.notificationtoolbar.NotificationInserter
import com.tcg.libgdxwallpaper.MainActivity
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import progress.DimenUtils
import crop.LoadRequest
import analytics.AnalyticsTracker
import imagepicker.ImageFilter
import imageloader.ImageLoadCallback

/**
 * owner and argument have no fixed types; each branch decides what they must be, and the default
 * branch reads owner as the Intent and argument as the Context.
 */
class ActionRunnable(val kind: Int, val owner: Any?, val argument: Any?) : Runnable {

    /**
     * Takes argument before owner and drops the backward flag, so callers of this form get the
     * same object as the primary constructor with the two values swapped into place.
     */
    constructor(kind: Int, argument: Any?, owner: Any?, backward: Boolean) : this(kind, owner, argument)

    /**
     * Builds the scroll-animation case: kind 2, with the behavior as owner and the animated view
     * as argument.
     */
    constructor(behavior: WallpaperDetailScrollBehavior, view: View) : this(2, behavior, view)

    override fun run() {
        when (kind) {
            0 -> {
                // Each element must be a Uri or null, and the owner must be a
                // WallpaperWallPreviewActivity, which also collects the copied paths.
                val realArgument = argument as List<*>
                if (AnalyticsTracker.isNotEmpty(realArgument)) {
                    for (i in 0 until realArgument.size) {
                        val uri = realArgument[i] as Uri?
                        var screenShootFilePath = ""
                        // Images already copied into the wallpaper folder are skipped
                        if (uri != null && (TextUtils.isEmpty(uri.path) || !uri.path!!.contains(
                                "wallpaper_image_"
                            ))
                        ) {
                            // The destination name joins the wallpaper_image_ prefix, the year,
                            // month, day, hour and minute, the seconds directly followed by
                            // three-digit milliseconds, and .png; the skip check above matches
                            // that prefix.
                            var screenShootTime = ""
                            // A null external files directory, as when shared storage is
                            // unavailable, leaves the path empty, so the URI is dropped without an
                            // error.
                            val filesDir = (owner as WallpaperWallPreviewActivity).getExternalFilesDir(null)
                            if (filesDir != null) {
                                val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ssSSS")
                                screenShootTime = sdf.format(Date())
                                screenShootTime += ".png"
                                val wallpaperWallDir = File(filesDir, "wallpaper_wall")
                                if (!wallpaperWallDir.exists()) {
                                    // The mkdirs result is not checked; if the folder still does
                                    // not exist, createNewFile below throws an IOException, which
                                    // is caught.
                                    wallpaperWallDir.mkdirs()
                                }
                                val screenShootFile = File(
                                    wallpaperWallDir,
                                    "wallpaper_image_$screenShootTime"
                                )
                                try {
                                    // createNewFile returns false when the name already exists,
                                    // for example two URIs copied within the same millisecond;
                                    // that second image is then dropped and the first file is not
                                    // overwritten.
                                    if (!screenShootFile.createNewFile()) {
                                        screenShootFilePath = ""
                                    } else {
                                        // The picked URI is read through the activity's
                                        // ContentResolver, and a null stream leaves the path
                                        // empty.
                                        val localInputStream = (owner as WallpaperWallPreviewActivity).contentResolver
                                            .openInputStream(uri)
                                        if (null != localInputStream) {
                                            val localFileOutputStream = FileOutputStream(screenShootFile)
                                            val localBufferedOutputStream = BufferedOutputStream(
                                                localFileOutputStream
                                            )
                                            val localBufferedInputStream = BufferedInputStream(
                                                localInputStream
                                            )
                                            // Copies in 8192-byte chunks: a read of n bytes writes
                                            // exactly those n bytes, and the loop ends on the
                                            // first read that returns -1 or 0.
                                            val arrayOfByte = ByteArray(1024 * 8)
                                            while (true) {
                                                val j = localBufferedInputStream.read(
                                                    arrayOfByte,
                                                    0,
                                                    arrayOfByte.size
                                                )
                                                if (j > 0) {
                                                    localBufferedOutputStream.write(
                                                        arrayOfByte,
                                                        0,
                                                        j
                                                    )
                                                }
                                                if (j <= 0) break
                                            }
                                            // Flushing pushes the last partial buffer into the
                                            // file before the streams are closed.
                                            localBufferedOutputStream.flush()
                                            localBufferedInputStream.close()
                                            localInputStream.close()
                                            localFileOutputStream.close()
                                            localBufferedOutputStream.close()
                                            // Only a completed copy records the absolute path.
                                            screenShootFilePath = screenShootFile.absolutePath
                                        } else {
                                            screenShootFilePath = ""
                                        }
                                    }
                                } catch (localIOException: IOException) {
                                    // Any IOException during create, open or copy drops this
                                    // image, and the loop moves on to the next URI.
                                    screenShootFilePath = ""
                                } catch (localThrowable: Throwable) {
                                    // Other throwables propagate out of run(), which ends the
                                    // remaining copies and skips the UI-thread step.
                                    throw localThrowable
                                }
                            }
                            // Successful copies are appended to the activity's imagePaths. The
                            // runOnUiThread step after the loop runs even when the list failed the
                            // emptiness check or every copy failed.
                            if (!TextUtils.isEmpty(screenShootFilePath) ) {
                                (owner as WallpaperWallPreviewActivity).imagePaths.add(screenShootFilePath)
                            }
                        }
                    }
                }
                (owner as WallpaperWallPreviewActivity).runOnUiThread(MediaJobRunnable(this, 0))
            }
            1 -> {
                // Passes the value built by d0_2.a to l, then reports the same f0_2.m code to the
                // listener with a null details list.
                val realArgument = argument as b_2
                val realOwner = owner as SkuDetailsResponseListener
                realArgument.l(
                    d0_2.a(
                        24,
                        8,
                        f0_2.m
                    )
                )
                realOwner.onSkuDetailsResponse(
                    f0_2.m,
                    null
                )
            }
            2 -> {
                val realOwner = owner as WallpaperDetailScrollBehavior
                // computeScrollOffset advances the scroller and returns false once it has
                // finished, which is what stops the re-posting below.
                if (true == realOwner.scroller.computeScrollOffset()) {
                    val realArgument = argument as View
                    // currY is an absolute pixel position, not an offset added to the previous
                    // value: 240 becomes translationY 240f.
                    realArgument.setTranslationY(realOwner.scroller.currY.toFloat())
                    // Each frame posts this same instance again. postOnAnimation is used when
                    // supported, so the next step lands on the next animation frame, and plain
                    // post is used otherwise.
                    if (DimenUtils.supportsPostOnAnimation) {
                        realArgument.postOnAnimation(this)
                    } else {
                        realArgument.post(this)
                    }
                }
            }
            3 -> {
                // The new notification goes to the front of the list, and the adapter is notified
                // of an insertion at position 1.
                val realOwner = owner as NotificationInserter
                val realArgument = argument as StatusBarNotification
                (realOwner.centerView as NotificationCenterView).notifications.add(0, realArgument)
                (realOwner.centerView as NotificationCenterView).adapter.notifyItemInserted(1)
            }
            4 -> {
                // The string is a file path. It becomes the renderer's background, is announced to
                // the media scanner as a file URI, and is saved under firework_bg_url.
                val realOwner = owner as IconBridge
                val realArgument = argument as String
                (realOwner.target as MainActivity).engine.renderer.setBackgroundPath(realArgument, true)
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val contentUri = Uri.parse("file://$realArgument")
                mediaScanIntent.data = contentUri
                (realOwner.target as MainActivity).sendBroadcast(mediaScanIntent)
                val prefs = PreferenceManager.getDefaultSharedPreferences(
                    realOwner.target as MainActivity
                )
                // commit writes synchronously on the calling thread, and its boolean result is
                // ignored.
                prefs.edit().putString("firework_bg_url", realArgument).commit()
            }
            // argument is the Context used for the query and the filtering, and owner receives the
            // result.
            5 -> {
                val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val imageList = ArrayList<Image>()
                val title = arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media._ID
                )
                // Sorting by DATE_ADDED with no direction gives oldest first, which the later
                // reversal turns around.
                val cursor: Cursor? = (argument as Context).contentResolver.query(
                    uri,
                    title,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED
                )
                // A null cursor skips the loop, so the callback still runs with whatever
                // ImageFilter.filter returns for an empty list.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // A row that throws while being read is logged and skipped, so one bad row
                        // does not lose the rest.
                        try {
                            val path =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                            val name =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                            val data =
                                cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
                            val id =
                                cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                            // The per-image content URI is built from _ID: id 42 gives
                            // EXTERNAL_CONTENT_URI followed by /42.
                            val store = ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                id
                            )
                            // DATE_ADDED is passed as the second constructor value, and the fourth
                            // value is always 1 here.
                            imageList.add(Image(path, data, name, 1, store))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    cursor.close()
                }

                // Newest images first
                Collections.reverse(imageList)
                // Filtering runs after the reversal, and the callback gets ImageFilter's result
                // rather than the raw list.
                val currentImageList = ImageFilter.filter(
                    argument as Context,
                    imageList,
                    false
                )
                (owner as ImageLoadCallback).onImagesLoaded(currentImageList)
            }
            6 -> {
                val realOwner = owner as TeachingView
                val params = realOwner.trackView.layoutParams as RelativeLayout.LayoutParams
                val realArgument = argument as DisplayMetrics
                // The height is the distance between movingView's translationY and 80 dp in
                // pixels. At density 2.0 that is 160 px, so translationY 40 gives |40 - 160| = 120
                // and 200 gives 40; toInt drops any fraction.
                params.height =
                    Math.abs(realOwner.movingView.translationY - (realArgument.density * 80).toFloat()).toInt()
                realOwner.trackView.layoutParams = params
            }
            7 -> {
                val realOwner = owner as WallpaperCropActivity
                val realArgument = argument as LoadRequest
                // This is an identity comparison, so a request that has since been replaced as
                // currentLoadRequest does not show the progress view.
                if (realOwner.currentLoadRequest === realArgument) {
                    realOwner.progressView.visibility = View.VISIBLE
                }
            }
            else -> {
                // Here the roles swap: owner is the Intent, and argument is the Context that
                // starts it. A failure, such as no matching activity, is printed and otherwise
                // ignored.
                val realOwner = owner as Intent
                try {
                    (argument as Context).startActivity(realOwner)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
