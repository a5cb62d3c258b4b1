/* Glide's DiskCacheWriteLocker.WriteLockPool (package-private there): at most max spare locks. */
package pool;

import java.util.ArrayDeque;

public class WriteLockPool extends ArrayDeque<Object> {
    private final int max;

    public WriteLockPool(int max) { this.max = max; }

    @Override
    public synchronized boolean offer(Object item) { return size() < max && super.offer(item); }
}
