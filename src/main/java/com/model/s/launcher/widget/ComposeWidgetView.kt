/*
 * A widget host view that fills one ImageView with a composed square picture. The widget's saved
 * photo is either clipped to a shape drawn in code or drawn under a frame bitmap stored under the
 * type's name. Tapping opens the style sheet bound to this view. A gallery pick comes back through
 * ComposeWidgetPickCallback to setPhoto, which stores a square copy and redraws through
 * updateType.
 */
package com.model.s.launcher.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.gallery.GalleryConfig
import app.gallery.GalleryHost
import com.lib.request.FileUtils
import com.model.launcher.Launcher
import com.model.launcher.LauncherKKWidgetHostView
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * The compose widget (8032): the user's photo in the widget's style, a shape drawn in code or a
 * downloaded frame laid over it. A tap opens the style sheet.
 */
class ComposeWidgetView(context: Context, attrs: AttributeSet?) : LauncherKKWidgetHostView(context, attrs) {

    /**
     * Names the photo file "photo_<widgetId>", so it must be set before photo or setPhoto runs.
     */
    var widgetId = 0
    var type: String? = null
    var preview: ImageView? = null
    private val imageView = ImageView(context)

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener {
            val dialog = ComposeWidgetBottomDialogFragment()
            dialog.composeWidgetView = this
            // The context must be a FragmentActivity, or the cast throws.
            dialog.show((context as FragmentActivity).supportFragmentManager, "compose_widget")
        }
    }

    /**
     * The widget and the sheet's preview, if any, get the same bitmap.
     */
    fun updateType(type: String?) {
        this.type = type
        val picture = compose(context, type, photo(), SIZE)
        imageView.setImageBitmap(picture)
        preview?.setImageBitmap(picture)
    }

    fun photo(): Bitmap? = decode(FileUtils.getWidgetFile(context, "photo_$widgetId"))

    /** Opens the gallery; the home screen hands the picked photo to this widget. */
    fun configGallery() {
        // Only works when the context is the Launcher; otherwise the cast throws.
        val launcher = context as Launcher
        // There is one config per launcher and the callback is replaced, so the last widget to
        // open the gallery gets the next pick.
        val config = GalleryHost.galleryConfigs.getOrPut(launcher) { GalleryConfig() }
        config.pickCallback = ComposeWidgetPickCallback(this)
        launcher.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), GalleryHost.REQUEST_PICK_PHOTO)
    }

    /** Keeps a square copy of the picked photo for this widget and shows it. */
    fun setPhoto(uri: Uri) {
        // Returns without change when the stream cannot be opened or the data does not decode.
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        val side = minOf(bitmap.width, bitmap.height)
        // Centre crop: a 400×300 photo gives side 300, offsets (50, 0).
        val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        val file = FileUtils.getWidgetFile(context, "photo_$widgetId")
        file.parentFile?.mkdirs()
        // The stored photo is always a SIZE×SIZE PNG, whatever the source size.
        FileOutputStream(file).use { Bitmap.createScaledBitmap(square, SIZE, SIZE, true).compress(Bitmap.CompressFormat.PNG, 100, it) }
        updateType(type)
    }

    companion object {
        const val SIZE = 256

        /** The dialog's preview shows this widget, and a photo picked next goes to it. */
        @JvmStatic
        fun bind(preview: ImageView, view: ComposeWidgetView) {
            view.preview = preview
            view.configGallery()
        }

        /** The photo, or a plain colour, cut to the style's shape or under its downloaded frame. */
        @JvmStatic
        fun compose(context: Context, type: String?, photo: Bitmap?, size: Int): Bitmap {
            val out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(out)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            // A null type looks for the "heart" file. A missing or empty file means no frame, so
            // the shape clip is used instead.
            val frame = decode(FileUtils.getWidgetFile(context, type ?: "heart"))
            if (frame == null) {
                // The clip must come before drawing; with a frame, the photo fills the whole
                // square and the frame goes over it.
                canvas.clipPath(shape(type, size.toFloat()))
            }
            val bounds = Rect(0, 0, size, size)
            if (photo != null) canvas.drawBitmap(photo, null, bounds, paint) else canvas.drawColor(Color.rgb(233, 30, 99))
            if (frame != null) canvas.drawBitmap(frame, null, bounds, paint)
            return out
        }

        /**
         * A missing file has length 0, so this returns null without opening it.
         */
        private fun decode(file: File): Bitmap? =
            if (file.length() > 0) FileInputStream(file).use { BitmapFactory.decodeStream(it) } else null

        private fun shape(type: String?, s: Float): Path {
            val path = Path()
            // Any other type, including null or a downloaded name, gets the heart.
            when (type) {
                "circle" -> path.addCircle(s / 2, s / 2, s / 2, Path.Direction.CW)
                "square" -> path.addRoundRect(RectF(0f, 0f, s, s), s / 8, s / 8, Path.Direction.CW)
                else -> {
                    // For s = 256 the tip is at (128, 243.2). Two cubics with control points
                    // outside the square round the lobes and meet at the notch (128, 64).
                    path.moveTo(s / 2, s * 0.95f)
                    path.cubicTo(-s * 0.2f, s * 0.45f, s * 0.15f, -s * 0.1f, s / 2, s * 0.25f)
                    path.cubicTo(s * 0.85f, -s * 0.1f, s * 1.2f, s * 0.45f, s / 2, s * 0.95f)
                }
            }
            return path
        }
    }
}
