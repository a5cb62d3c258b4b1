package app.clicks;

import android.view.View;

import com.lib.request.PrefUtils;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.welrovan.theme.store.ThemeApplyActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.wrapper.MultiTypeHolder;
import transcode.VideoFrameRequest;

/** Runnable (target, kind): 0 shows the wall's imported photos, 12 exports a clip, 15 closes the theme page. */
public final class ClockUpdater implements Runnable {
    private final Object target;
    private final int kind;

    public ClockUpdater(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            WallpaperWallPreviewActivity activity = (WallpaperWallPreviewActivity) ((ActionRunnable) target).getOwner();
            activity.binding.loadingView.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
        } else if (kind == 12) {
            VideoFrameRequest request = (VideoFrameRequest) target;
            MultiTypeHolder listener = (MultiTypeHolder) request.resultListener;
            // No video codec runs here: the clip is the source, copied whole.
            try {
                PrefUtils.copy(request.inputUri != null ? request.contentResolver.openInputStream(request.inputUri)
                        : new FileInputStream(request.srcPath), new FileOutputStream(request.destPath));
                listener.onProgress(1.0);
                listener.onVideoClipReady();
            } catch (Exception e) {
                listener.onVideoError(e);
            }
        } else {
            ((ThemeApplyActivity) ((MultiTypeHolder) target).getTarget()).finish();
        }
    }
}
