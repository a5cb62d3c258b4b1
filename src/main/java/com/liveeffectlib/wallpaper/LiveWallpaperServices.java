/*
 * Supplies a wallpaper engine that, each time it becomes visible, reloads the saved choices and
 * draws them in layers: the current wallpaper's first frame scaled to the screen, then effect
 * previews for the saved edge light and effect names, then up to three user pictures moving in the
 * saved direction. Frames repeat every 40 ms through a main-thread handler, but only while there
 * is an effect or a picture to animate; otherwise one still frame is drawn.
 */
package com.liveeffectlib.wallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.View;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.LiveEffectPreview;
import com.liveeffectlib.PictureEffectSettingActivity;

import java.io.File;
import java.util.ArrayList;

import wallpaper.WallpaperFiles;

/** Shows the current live wallpaper with the saved live effects over it, redrawn while it is visible. */
public class LiveWallpaperServices extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new EffectEngine();
    }

    public Bitmap current() {
        // The "current" name picks which wallpaper's files to read; no name or no files leaves the
        // picture null, and draw then shows plain black behind the effects.
        String name = getSharedPreferences(WallpaperFiles.PREFS, MODE_PRIVATE).getString("current", null);
        ArrayList files = WallpaperFiles.listFiles(this, null, name);
        return name == null || files.isEmpty() ? null : BitmapFactory.decodeFile(((File) files.get(0)).getPath());
    }

    /** The picture, the edge light and the chosen effect as their previews draw them, and the picture effect's pictures. */
    public class EffectEngine extends Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable frame = this::drawFrame;
        private final ArrayList<View> effects = new ArrayList<>();
        private final ArrayList<Bitmap> pictures = new ArrayList<>();
        private final Rect whole = new Rect();
        private final RectF spot = new RectF();
        private Bitmap picture;
        private int motion;
        private int count;

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Removing the pending frame first keeps a second visibility change from starting a
            // parallel redraw chain; on hide, nothing reposts it.
            handler.removeCallbacks(frame);
            if (visible) {
                load();
                drawFrame();
            }
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(frame);
        }

        private void load() {
            picture = current();
            SharedPreferences prefs = getSharedPreferences(LiveEffectItem.PREFS, MODE_PRIVATE);
            LiveEffectItem[] items = LiveEffectItem.items(LiveWallpaperServices.this);
            effects.clear();
            // Each saved name becomes its own LiveEffectPreview, drawn in this order, so the edge
            // light lies under the chosen effect; a key never saved adds nothing.
            for (String key : new String[]{"breath_light_name", "effect_name"}) {
                String name = prefs.getString(key, null);
                if (name != null) {
                    LiveEffectPreview preview = new LiveEffectPreview(LiveWallpaperServices.this, null);
                    preview.setLiveEffect(LiveEffectItem.find(items, name));
                    effects.add(preview);
                }
            }
            pictures.clear();
            // Slots whose file cannot be decoded are skipped, so pictures holds zero to three
            // bitmaps.
            for (int i = 0; i < 3; i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(PictureEffectSettingActivity.slotFile(LiveWallpaperServices.this, i).getPath());
                if (bitmap != null) {
                    pictures.add(bitmap);
                }
            }
            motion = prefs.getInt("picture_effect_index", 0);
            count = prefs.getInt("picture_effect_value", PictureEffectSettingActivity.VALUES[0]);
        }

        private void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder != null ? holder.lockCanvas() : null;
            if (canvas != null) {
                draw(canvas, SystemClock.uptimeMillis());
                holder.unlockCanvasAndPost(canvas);
            }
            if (!effects.isEmpty() || !pictures.isEmpty()) {
                handler.postDelayed(frame, 40);
            }
        }

        /** Float moves the pictures across, Fall down and Rise up, each once in 8 s. */
        public void draw(Canvas canvas, long time) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            canvas.drawColor(Color.BLACK);
            if (picture != null) {
                whole.set(0, 0, width, height);
                canvas.drawBitmap(picture, null, whole, null);
            }
            for (View effect : effects) {
                // The previews are not attached to any window here, so they are laid out to the
                // canvas size before being drawn.
                effect.layout(0, 0, width, height);
                effect.draw(canvas);
            }
            // Each picture is a square twice this size, e.g. 135 px on a 1080 px wide canvas.
            float size = width / 16f;
            // The empty check keeps the i % pictures.size() below from dividing by zero; count 0
            // draws nothing.
            for (int i = 0; i < count && !pictures.isEmpty(); i++) {
                // Every picture crosses once per 8000 ms, offset by i / count of a cycle so they
                // are spread evenly: with count 4, picture 1 runs a quarter ahead.
                float along = (time / 8000f + i / (float) count) % 1;
                // A fixed per-index spread on the other axis: 0, 0.618, 0.236 and 0.854 for the
                // first four.
                float across = i * 0.618f % 1;
                float x = (motion == 0 ? along : across) * width;
                // Motion 0 moves along x, 1 moves down the screen, and any other value uses 1 -
                // along, moving up.
                float y = (motion == 0 ? across : motion == 1 ? along : 1 - along) * height;
                spot.set(x - size, y - size, x + size, y + size);
                canvas.drawBitmap(pictures.get(i % pictures.size()), null, spot, null);
            }
        }
    }
}
