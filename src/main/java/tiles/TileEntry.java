package tiles;

import android.graphics.Bitmap;

/** One tile of an image: its top-left corner in image pixels and, once decoded, its bitmap. */
public class TileEntry {
    public int x;
    public int y;
    public TileEntry next;
    public Bitmap bitmap;

    public void reset() {
        next = null;
    }

    /** Hands the bitmap back to the shared pool for the next tile. */
    public void recycleBitmap() {
        TileRenderer.bitmapPool.release(bitmap);
        bitmap = null;
    }
}
