package com.welrovan.theme.store.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

import app.themepreview.Refreshable;

/** Sets a picture as the wallpaper of the home screen, the lock screen or both (which). */
public final class WallpaperSetter {
    public Bitmap bitmap;
    public int which = WallpaperManager.FLAG_SYSTEM;
    /** Told once the wallpaper is set. */
    public Refreshable listener;
    private final Context mContext;

    private WallpaperSetter(Context context) {
        mContext = context.getApplicationContext();
    }

    public static WallpaperSetter from(Context context) {
        return new WallpaperSetter(context);
    }

    /** Sets the picture, then renews the blurred copy that the drawer and folders show. */
    public boolean commit() {
        try {
            WallpaperManager.getInstance(mContext).setBitmap(bitmap, null, true, which);
            WallpaperUtils.buildWallpaperBlur(mContext);
            if (listener != null) {
                listener.markWallpaperChanged();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
