package com.liveeffectlib.wallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.ArrayList;

import wallpaper.WallpaperFiles;

/** Shows the current live wallpaper: its frames in turn, ten a second, while it is visible. */
public class LiveWallpaperServices extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new FrameEngine();
    }

    public class FrameEngine extends Engine implements Runnable, SharedPreferences.OnSharedPreferenceChangeListener {
        private final Handler handler = new Handler(Looper.getMainLooper());
        public ArrayList frames = new ArrayList();
        public int frame;
        private boolean visible;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            SharedPreferences prefs = getSharedPreferences(WallpaperFiles.PREFS, 0);
            prefs.registerOnSharedPreferenceChangeListener(this);
            onSharedPreferenceChanged(prefs, WallpaperFiles.CURRENT);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            String name = prefs.getString(WallpaperFiles.CURRENT, null);
            if (WallpaperFiles.CURRENT.equals(key) && name != null) {
                frames = WallpaperFiles.listFiles(LiveWallpaperServices.this, prefs.getString(WallpaperFiles.CURRENT + "_path", ""), name);
                frame = 0;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            handler.removeCallbacks(this);
            if (visible) {
                run();
            }
        }

        @Override
        public void onDestroy() {
            visible = false;
            handler.removeCallbacks(this);
            getSharedPreferences(WallpaperFiles.PREFS, 0).unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void run() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder == null ? null : holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.BLACK);
                Bitmap bitmap = frames.isEmpty() ? null : BitmapFactory.decodeFile(((File) frames.get(frame % frames.size())).getPath());
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                }
                holder.unlockCanvasAndPost(canvas);
            }
            frame++;
            if (visible) {
                handler.postDelayed(this, 100);
            }
        }
    }
}
