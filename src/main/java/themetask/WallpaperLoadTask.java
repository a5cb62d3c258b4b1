package themetask;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.util.WallpaperSetter;

/** Sets the picture at the path given (a theme's wallpaper) as the home screen wallpaper, then closes the theme's page. */
public final class WallpaperLoadTask extends AsyncTask<String, Void, Boolean> {
    private final ThemeDownloadActivity mPage;

    public WallpaperLoadTask(ThemeDownloadActivity page) {
        mPage = page;
    }

    @Override
    protected Boolean doInBackground(String... paths) {
        WallpaperSetter setter = WallpaperSetter.from(mPage);
        setter.bitmap = BitmapFactory.decodeFile(paths[0]);
        return setter.bitmap != null && setter.commit();
    }

    @Override
    protected void onPostExecute(Boolean set) {
        mPage.applyWithoutWallpaper();
    }
}
