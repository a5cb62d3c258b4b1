/*
 * Stand-in for Glide's active-resources table (an engine internal, renamed): resources in use by
 * key, held weakly; a cleanup thread takes collected ones off queue and process drops them.
 */
package worker;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

public class TaskQueueWorker {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Map<Object, TaskItem> active = new HashMap<>();

    public synchronized void process(TaskItem item) {
        active.remove(item.key, item);
    }
}
