/*
 * Runs the wallpaper wall as a live wallpaper. Each time the engine becomes visible, it re-reads
 * the photo folder through the preview activity's loadPhotos and steps to the next photo, then
 * paints that photo centre-cropped to the surface. Because the folder is re-read on every showing,
 * photos added or removed in between are picked up. onSurfaceChanged repaints the current photo at
 * the new size.
 */
package com.liblauncher.wallpaperwall.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;

import java.io.File;
import java.util.List;

import kkwidget.OsGalleryView;

/** The wallpaper wall as a live wallpaper: one of its photos, the next each time it comes into view. */
public class WallpaperWallServices extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallEngine();
    }

    public class WallEngine extends Engine {
        public String photo;
        /**
         * Starts at -1 so the first showing lands on index 0. The modulo wraps the index even
         * after photos are removed: index 4 with 3 photos becomes (4+1)%3 = 2.
         */
        private int index = -1;

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                List<String> photos = WallpaperWallPreviewActivity.loadPhotos(WallpaperWallServices.this);
                if (!photos.isEmpty()) {
                    index = (index + 1) % photos.size();
                    photo = photos.get(index);
                }
                // With an empty folder, photo keeps its last value, which is null before any photo
                // has been shown; draw then returns early.
                draw();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            draw();
        }

        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Rect frame = holder.getSurfaceFrame();
            Bitmap bitmap = photo == null ? null : OsGalleryView.loadBitmap(WallpaperWallServices.this,
                    Uri.fromFile(new File(photo)), Math.max(frame.width(), frame.height()));
            // The canvas is locked only once a bitmap exists, so the early return never leaves a
            // locked surface unposted.
            Canvas canvas = bitmap == null ? null : holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            // Centre-crop: the larger ratio fills both sides. A 1000x2000 bitmap on a 1080x1920
            // frame gives max(1.08, 0.96) = 1.08, making the image 1080x2160, and the translate
            // shifts it up by 120.
            float scale = Math.max((float) frame.width() / bitmap.getWidth(), (float) frame.height() / bitmap.getHeight());
            canvas.translate((frame.width() - bitmap.getWidth() * scale) / 2, (frame.height() - bitmap.getHeight() * scale) / 2);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, null);
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
