/*
 * Marks a wallpaper preview as loaded once its image arrives. The drawable goes to a
 * WallpaperPreviewTask launched on the IO dispatcher in GlobalScope. Right away the view's loaded
 * flag is set and its loading view hidden, and failures are ignored.
 */
package app.themepreview;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import request.LoadListener;
import com.bumptech.glide.request.target.Target;

public final class WallpaperPreviewCallback implements LoadListener {

    public final WallpaperPreviewItemView previewView;

    public WallpaperPreviewCallback(WallpaperPreviewItemView previewView) {
        this.previewView = previewView;
    }

    @Override // request.LoadListener
    public final void onLoadFailed(Target target) {
    }

    @Override // request.LoadListener
    public final void onResourceReady(Object obj, Target target) {
        Drawable drawable = (Drawable) obj;
        // The view is used without a null check, so it must be set at construction.
        WallpaperPreviewItemView previewView = this.previewView;
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new WallpaperPreviewTask(drawable, previewView, null));
        previewView.loaded = true;
        previewView.getBinding().loadingView.setVisibility(View.GONE);
    }
}
