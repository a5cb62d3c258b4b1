/* Stand-in for Glide's weak reference to a resource in use (an engine internal, renamed). */
package worker;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class TaskItem extends WeakReference<Object> {
    public final Object key;

    public TaskItem(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
