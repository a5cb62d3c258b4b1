/*
 * Builds square widget preview bitmaps in AsyncTasks. getPreview starts a task, whose background
 * step calls drawPreview, and the result is set on the ImageView. drawPreview takes a bitmap of
 * the right size from mUnusedBitmaps when one exists, and makes a new one otherwise. A cancelled
 * task posts its finished bitmap to a deferred task.
 */
package com.model.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.HashSet;

/**
 * Draws widgets' preview pictures off the UI thread, reusing the bitmaps of previews that are no
 * longer shown.
 */
public class WidgetPreviewLoader {

    /**
     * Several background tasks can read this set at once, so any access must hold its lock, as
     * drawPreview does.
     */
    public final HashSet<Bitmap> mUnusedBitmaps = new HashSet<>();
    final Context mContext;

    public WidgetPreviewLoader(Context context) {
        mContext = context;
    }

    public PreviewLoadTask getPreview(AppWidgetProviderInfo info, ImageView view, int size) {
        PreviewLoadTask task = new PreviewLoadTask(this, info, view, size);
        task.execute();
        return task;
    }

    Bitmap drawPreview(AppWidgetProviderInfo info, int size) {
        Bitmap bitmap = null;
        synchronized (mUnusedBitmaps) {
            for (Bitmap unused : mUnusedBitmaps) {
                // Only an exact size match is reused; a bitmap of any other size stays in the
                // pool.
                if (unused.getWidth() == size && unused.getHeight() == size) {
                    bitmap = unused;
                    break;
                }
            }
            // The pick is removed under the same lock, so two tasks never draw into one bitmap.
            // When nothing matched, this removes null, which is harmless for a HashSet.
            mUnusedBitmaps.remove(bitmap);
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        // A reused bitmap still holds its old pixels, so it is cleared to transparent before
        // drawing.
        bitmap.eraseColor(0);
        Drawable preview = WidgetAndAppUtil.getWidgetPreview(info, mContext);
        if (preview == null) {
            // When the widget has no preview image, its icon is drawn instead. When both are
            // missing, the bitmap is returned blank.
            preview = WidgetAndAppUtil.getWidgetIcon(mContext, 0, info);
        }
        if (preview != null) {
            // The drawable is stretched to fill the whole square, whatever its own aspect ratio.
            preview.setBounds(0, 0, size, size);
            preview.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /**
     * Draws one widget preview in the background; a preview that is cancelled gives its bitmap back
     * to the loader's pool.
     */
    public static class PreviewLoadTask extends AsyncTask<Void, Void, Bitmap> {

        public final WidgetPreviewLoader loader;
        public Bitmap mBitmapToRecycle;
        private final AppWidgetProviderInfo mInfo;
        private final ImageView mView;
        private final int mSize;

        PreviewLoadTask(WidgetPreviewLoader loader, AppWidgetProviderInfo info, ImageView view, int size) {
            this.loader = loader;
            mInfo = info;
            mView = view;
            mSize = size;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return loader.drawPreview(mInfo, mSize);
        }

        @Override
        protected void onPostExecute(Bitmap preview) {
            mView.setImageBitmap(preview);
        }

        @Override
        protected void onCancelled(Bitmap preview) {
            if (preview != null) {
                // onCancelled runs on the UI thread. The bitmap is handed to a deferred task
                // posted on the view rather than being shown.
                mView.post(new LauncherDeferredTask(4, this, preview));
            }
        }
    }
}
