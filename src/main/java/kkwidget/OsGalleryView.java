package kkwidget;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s10.launcher.R;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The gallery widget (8023-8025): the device's pictures from MediaStore, newest first, one at a
 * time, moving to the next every few seconds while it is shown.
 */
public class OsGalleryView extends LauncherKKWidgetHostView implements Runnable {
    public final ImageView image;
    public final ArrayList<Uri> photos = new ArrayList<>();
    public int index = -1;

    public OsGalleryView(Context context, long widgetId) {
        super(context, null);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(R.drawable.widget_preview_os_gallery_2x2);
        addView(image, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        photos.clear();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Without the permission to read pictures the query throws; the placeholder stays.
        try (Cursor cursor = getContext().getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                photos.add(ContentUris.withAppendedId(images, cursor.getLong(0)));
            }
        } catch (SecurityException ignored) {
        }
        run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }

    @Override
    public void run() {
        showNext();
        postDelayed(this, 8000);
    }

    /** The index of the picture shown after the one at index. */
    protected int next(int index, int count) {
        return (index + 1) % count;
    }

    public void showNext() {
        if (!photos.isEmpty()) {
            index = next(index, photos.size());
            image.setImageBitmap(loadBitmap(getContext(), photos.get(index), 720));
        }
    }

    /** The picture at uri, halved until its longer side is below maxSide * 2; null when unreadable. */
    public static Bitmap loadBitmap(Context context, Uri uri, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        try {
            for (int pass = 0; pass < 2; pass++) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                    if (pass == 1) {
                        return bitmap;
                    }
                }
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize >= maxSide * 2) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
