package com.model.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Draws one widget preview in the background; a preview that is cancelled gives its bitmap back
 * to the loader's pool.
 */
public class WidgetPreviewLoader$PreviewLoadTask extends AsyncTask<Void, Void, Bitmap> {

    public final WidgetPreviewLoader this$0;
    public Bitmap mBitmapToRecycle;
    private final AppWidgetProviderInfo mInfo;
    private final ImageView mView;
    private final int mSize;

    WidgetPreviewLoader$PreviewLoadTask(WidgetPreviewLoader loader, AppWidgetProviderInfo info, ImageView view, int size) {
        this$0 = loader;
        mInfo = info;
        mView = view;
        mSize = size;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return this$0.drawPreview(mInfo, mSize);
    }

    @Override
    protected void onPostExecute(Bitmap preview) {
        mView.setImageBitmap(preview);
    }

    @Override
    protected void onCancelled(Bitmap preview) {
        if (preview != null) {
            mView.post(new LauncherDeferredTask(4, this, preview));
        }
    }
}
