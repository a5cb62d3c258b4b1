package blur;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.ViewGroup;

import widget.TaskRunnable;

/** Gives a widget the wallpaper, blurred, as its background. */
public class BlurHelper {
    private final ViewGroup view;

    public BlurHelper(ViewGroup view) {
        this.view = view;
    }

    /** Blurs the wallpaper off the main thread; the view gets it when it is done. */
    public void start() {
        Drawable wallpaper;
        try {
            wallpaper = WallpaperManager.getInstance(view.getContext()).getDrawable();
        } catch (RuntimeException e) {
            return;
        }
        if (wallpaper instanceof BitmapDrawable) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new TaskRunnable(this, ((BitmapDrawable) wallpaper).getBitmap(), 3, view));
        }
    }

    public void setBlurred(Bitmap blurred) {
        view.setBackground(new BitmapDrawable(view.getResources(), blurred));
    }
}
