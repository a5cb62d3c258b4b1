/*
 * Decodes a large image in 256-pixel tiles on a daemon thread and draws them scaled so the image
 * covers the view. The first draw lays out the tiles in range and pushes them on decodeQueue. run
 * pops each one, decodes its region at the current sample size, pushes it on uploadQueue and asks
 * the view to redraw. draw then moves uploaded tiles into activeTiles, keyed by position, and
 * paints whatever has arrived, so the picture fills in tile by tile. The queues are read and
 * changed only while queueLock is held.
 */
package tiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.LongSparseArray;
import android.view.View;

import androidx.core.util.Pools;

/**
 * Shows an image scaled to fill a view: its tiles are decoded on their own thread (decodeQueue),
 * handed to the drawing side (uploadQueue) and drawn from activeTiles.
 */
public class TileRenderer implements Runnable {
    /**
     * Shared by every renderer and by TileEntry.recycleBitmap; the pool keeps at most 64 bitmaps.
     */
    public static final Pools.SynchronizedPool<Bitmap> bitmapPool = new Pools.SynchronizedPool<>(64);
    private static final int TILE_SIZE = 256;
    public final Object queueLock = new Object();
    public final TileList decodeQueue = new TileList();
    public final TileList uploadQueue = new TileList();
    public final TileList recycledQueue = new TileList();
    public final LongSparseArray<TileEntry> activeTiles = new LongSparseArray<>();
    public final Rect tileRange = new Rect();
    public final Thread decodeThread = new Thread(this, "tile-decoder");
    public volatile boolean quitRequested;
    public final BitmapRegionDecoder source;
    private final View view;
    private int sample = 1;

    public TileRenderer(View view, BitmapRegionDecoder source) {
        this.view = view;
        this.source = source;
        decodeThread.setDaemon(true);
        decodeThread.start();
    }

    /** The centred part of the image that fills a view of this size. */
    public RectF visibleRect(int width, int height) {
        // Taking the larger ratio makes the scaled image cover both dimensions, as a centre crop
        // does; e.g. a 2000x1000 image in a 500x500 view gives scale 0.5 and a 1000x1000 window at
        // left 500, top 0.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        float w = width / scale;
        float h = height / scale;
        float left = (source.getWidth() - w) / 2;
        float top = (source.getHeight() - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    /** Queues the tiles that cover the view, at the largest sample size that keeps its detail. */
    private void layout(RectF visible, int width) {
        // The sample is the power of two at or below the number of image pixels per view pixel, so
        // decoded tiles are never coarser than the screen; e.g. 1000 visible pixels across a
        // 300-pixel view gives 3, rounded down to 2, and zooming in past 1:1 gives 0, raised to 1.
        sample = Math.max(1, Integer.highestOneBit((int) (visible.width() / width)));
        int size = TILE_SIZE * sample;
        // Columns and rows run from the floor of the left and top edges to the ceiling of the
        // right and bottom edges, end exclusive, so partly visible tiles are included.
        tileRange.set((int) visible.left / size, (int) visible.top / size,
                (int) Math.ceil(visible.right / size), (int) Math.ceil(visible.bottom / size));
        synchronized (queueLock) {
            for (int y = tileRange.top; y < tileRange.bottom; y++) {
                for (int x = tileRange.left; x < tileRange.right; x++) {
                    TileEntry tile = recycledQueue.pop();
                    if (tile == null) {
                        tile = new TileEntry();
                    }
                    tile.x = x * size;
                    tile.y = y * size;
                    decodeQueue.push(tile);
                }
            }
            // Wakes the decode thread if it is waiting on an empty decodeQueue.
            queueLock.notifyAll();
        }
    }

    public void draw(Canvas canvas, int width, int height) {
        RectF visible = visibleRect(width, height);
        // tileRange stays empty until layout fills it, so tiles are queued on the first draw only.
        if (tileRange.isEmpty()) {
            layout(visible, width);
        }
        synchronized (queueLock) {
            for (TileEntry tile = uploadQueue.pop(); tile != null; tile = uploadQueue.pop()) {
                // The key packs y into the upper 32 bits and x into the lower 32, so each tile
                // position maps to a single entry.
                activeTiles.put(((long) tile.y << 32) | tile.x, tile);
            }
        }
        canvas.save();
        // Scaling and then translating maps image pixels to view pixels, so the tile rectangles
        // below are in image coordinates; multiplying by sample restores the image size of a
        // sub-sampled bitmap.
        canvas.scale(width / visible.width(), height / visible.height());
        canvas.translate(-visible.left, -visible.top);
        for (int i = 0; i < activeTiles.size(); i++) {
            TileEntry tile = activeTiles.valueAt(i);
            canvas.drawBitmap(tile.bitmap, null, new Rect(tile.x, tile.y,
                    tile.x + tile.bitmap.getWidth() * sample, tile.y + tile.bitmap.getHeight() * sample), null);
        }
        canvas.restore();
    }

    @Override
    public void run() {
        while (!quitRequested) {
            TileEntry tile;
            synchronized (queueLock) {
                tile = decodeQueue.pop();
                if (tile == null) {
                    try {
                        // wait releases queueLock until layout calls notifyAll; an interrupt ends
                        // the thread, and after a wakeup the loop checks quitRequested and the
                        // queue again.
                        queueLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
            }
            int size = TILE_SIZE * sample;
            // Clamps the region to the image, so edge tiles come out smaller instead of reaching
            // past its bounds.
            Rect region = new Rect(tile.x, tile.y, Math.min(tile.x + size, source.getWidth()),
                    Math.min(tile.y + size, source.getHeight()));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            tile.bitmap = source.decodeRegion(region, options);
            // A failed decode returns null, and that tile never reaches uploadQueue.
            if (tile.bitmap != null) {
                synchronized (queueLock) {
                    uploadQueue.push(tile);
                }
                // postInvalidate may be called from this background thread and schedules a redraw
                // on the UI thread.
                view.postInvalidate();
            }
        }
    }
}
