/* Glide's BitmapPool, renamed: LruBitmapPool. */
package recycle;

public class BitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool {
    public BitmapPool() { super(8 << 20); }
}
