package com.liveeffectlib.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.ArrayList;

import wallpaper.WallpaperFiles;

/** Shows the current live wallpaper each time it becomes visible. */
public class LiveWallpaperServices extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                SurfaceHolder holder = getSurfaceHolder();
                Canvas canvas = visible && holder != null ? holder.lockCanvas() : null;
                if (canvas != null) {
                    canvas.drawColor(0xFF000000);
                    Bitmap bitmap = current();
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                    }
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        };
    }

    public Bitmap current() {
        String name = getSharedPreferences(WallpaperFiles.PREFS, 0).getString("current", null);
        ArrayList files = WallpaperFiles.listFiles(this, null, name);
        return name == null || files.isEmpty() ? null : BitmapFactory.decodeFile(((File) files.get(0)).getPath());
    }
}
