/*
 * Stand-in for Glide's active-resources table (an engine internal, renamed): resources in use by
 * key, held weakly; its cleanup thread (the app's UiTask 4) takes collected ones off queue and
 * process drops them.
 */
package worker;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

import app.ui.UiTask;

public class TaskQueueWorker {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Map<Object, TaskItem> active = new HashMap<>();
    public final Thread thread = new Thread(new UiTask(this, 4), "glide-active-resources");

    public TaskQueueWorker() {
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void process(TaskItem item) {
        active.remove(item.key, item);
    }
}
