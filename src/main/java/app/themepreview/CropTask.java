/*
 * Crops on a background thread and writes the cut through WallpaperSetter, then closes the cropper
 * on the UI thread once that work ends.
 */
package app.themepreview;

import android.content.Context;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.util.WallpaperSetter;

/** Sets the cropper's cut as the wallpaper of the screens in which, then closes the cropper. */
public final class CropTask extends AsyncTask<Void, Void, Boolean> {
    private final Context mContext;
    private final WallpaperCropperActivity mActivity;
    private final int mWhich;

    public CropTask(Context context, WallpaperCropperActivity activity, int which) {
        mContext = context;
        mActivity = activity;
        mWhich = which;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        WallpaperSetter setter = WallpaperSetter.from(mContext);
        // The crop is taken here, off the UI thread, so the activity's cropper must still hold its
        // image when the task runs.
        setter.bitmap = mActivity.cropper.crop();
        setter.which = mWhich;
        return setter.commit();
    }

    @Override
    protected void onPostExecute(Boolean done) {
        mActivity.finish();
    }
}
