/* Glide's Downsampler.DecodeCallbacks, renamed. */
package bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface DecodeCallbacks {
    void reset();

    void writeBitmap(Bitmap bitmap, BitmapPool pool);
}
