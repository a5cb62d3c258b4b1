/*
 * Reacts to a wallpaper image finishing loading on the detail pager. The drawable goes to a
 * WallpaperSaveTask launched on the IO dispatcher in GlobalScope. Without waiting for it, the
 * holder's preview is marked loaded, its loading view is hidden and the download button is set to
 * state 3. A failed load changes nothing.
 */
package app.themepreview;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import com.liveeffectlib.views.DownloadProgressButton;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import request.LoadListener;
import com.bumptech.glide.request.target.Target;

public final class WallpaperDownloadCallback implements LoadListener {
    public final int position;
    public final DownloadProgressButton progressButton;
    public final wallpaper.WallpaperHolder holder;
    public final WallpaperDetailPagerActivity activity;

    public WallpaperDownloadCallback(wallpaper.WallpaperHolder holder, DownloadProgressButton progressButton, WallpaperDetailPagerActivity activity, int position) {
        this.holder = holder;
        this.progressButton = progressButton;
        this.activity = activity;
        this.position = position;
    }

    @Override // request.LoadListener
    public final void onLoadFailed(Target target) {
    }

    @Override // request.LoadListener
    public final void onResourceReady(Object obj, Target target) {
        Drawable drawable = (Drawable) obj;
        // launch returns at once, so the UI updates below run while saving continues in the
        // background.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new WallpaperSaveTask(drawable, this.activity, this.position, null));
        WallpaperPreviewItemView previewView = this.holder.previewView;
        // The holder may have no preview view, in which case both the flag and the loading-view
        // lookup are skipped.
        if (previewView != null) {
            previewView.loaded = true;
        }
        View view = null;
        if (previewView != null) {
            view = previewView.getBinding().loadingView;
        }
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.progressButton.setState(3);
    }
}
