package blur;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;

import java.io.IOException;

import widget.TaskRunnable;

/** Gives a widget the wallpaper, blurred, as its background. */
public class BlurHelper {
    private final ViewGroup view;

    public BlurHelper(ViewGroup view) {
        this.view = view;
    }

    /** Blurs the wallpaper off the main thread; the view gets it when it is done. */
    public void start() {
        try (ParcelFileDescriptor file = WallpaperManager.getInstance(view.getContext()).getWallpaperFile(WallpaperManager.FLAG_SYSTEM)) {
            Bitmap wallpaper = file == null ? null : BitmapFactory.decodeFileDescriptor(file.getFileDescriptor());
            if (wallpaper != null) {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new TaskRunnable(this, wallpaper, 3, view));
            }
        } catch (IOException | RuntimeException e) {
            // No wallpaper that the app may read: the widget keeps its own background.
        }
    }

    public void setBlurred(Bitmap blurred) {
        view.setBackground(new BitmapDrawable(view.getResources(), blurred));
    }
}
