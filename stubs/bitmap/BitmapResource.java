/* Glide's BitmapResource, renamed. */
package bitmap;

import android.graphics.Bitmap;

import engine.Resource;
import recycle.BitmapPool;

public class BitmapResource implements Resource {
    public final Bitmap bitmap;
    public final BitmapPool pool;

    public BitmapResource(Bitmap bitmap, BitmapPool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    @Override
    public Object get() { return bitmap; }
}
