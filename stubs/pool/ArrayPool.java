/* Glide's ArrayPool, renamed, handed on to LruArrayPool. */
package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

public class ArrayPool {
    private final LruArrayPool pool = new LruArrayPool();

    public Object get(int size, Class<?> type) { return pool.get(size, type); }
    public void put(Object array) { pool.put(array); }
}
