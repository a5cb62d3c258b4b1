/* Glide's WriteLockPool, renamed. */
package pool;

import java.util.ArrayDeque;

public class TileList extends ArrayDeque<Object> {
    private final int max;

    public TileList(int max) { this.max = max; }

    @Override
    public synchronized boolean offer(Object item) { return size() < max && super.offer(item); }
}
