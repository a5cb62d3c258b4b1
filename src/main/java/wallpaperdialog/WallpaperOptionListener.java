package wallpaperdialog;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperCropperActivity;

import app.clicks.ActionClickListener;
import app.themepreview.CropTask;

/** The cropper's "set wallpaper on" choice: home (0), lock (1) or both (2) screens. */
public final class WallpaperOptionListener implements DialogInterface.OnClickListener {
    private final Object target;

    /** Mode 1: target is the cropper's set-button listener. */
    public WallpaperOptionListener(Object target, int mode) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WallpaperCropperActivity activity = (WallpaperCropperActivity) ((ActionClickListener) target).target;
        // WallpaperManager's FLAG_SYSTEM is 1, FLAG_LOCK 2, both 3.
        new CropTask(activity, activity, which + 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
