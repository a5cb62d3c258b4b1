package themetask;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.welrovan.theme.store.util.WallpaperSetter;

/** Sets the picture at the path given (a theme's wallpaper) as the home screen wallpaper. */
public final class WallpaperLoadTask extends AsyncTask<String, Void, Boolean> {
    private final Context mContext;

    public WallpaperLoadTask(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(String... paths) {
        WallpaperSetter setter = WallpaperSetter.from(mContext);
        setter.bitmap = BitmapFactory.decodeFile(paths[0]);
        return setter.bitmap != null && setter.commit();
    }
}
