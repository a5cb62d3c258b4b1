/*
 * Runs on a worker thread. It cancels every notification through the badge listener service when
 * that service exists, then posts two tasks to the main thread: first emptying the adapter's
 * notification and group lists, then a DeferredTask of mode 6 carrying the clicked listener.
 */
package adapters;

import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;

import com.model.s.widget.DeferredTask;
import com.model.s.launcher.notificationbadge.ShowBadgeListenerService;

import app.clicks.ActionClickListener;
import notifications.NotificationAdapter;

/** Mode 0: clears all notifications away from the main thread, then empties the list there. */
public final class AdapterThread extends Thread {
    private final Object target;

    public AdapterThread(Object target, int mode) {
        this.target = target;
    }

    @Override
    public void run() {
        // target must be an ActionClickListener whose target is an AdapterOwner, or this cast
        // throws on the worker thread.
        NotificationAdapter adapter = ((AdapterOwner) ((ActionClickListener) target).target).adapter;
        NotificationListenerService service = ShowBadgeListenerService.myService;
        if (service != null) {
            service.cancelAllNotifications();
        }
        // Both tasks go to the same main looper, so the lists are empty before the deferred task
        // runs.
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            adapter.notifications.clear();
            adapter.groups.clear();
        });
        main.post(new DeferredTask(new ClearAllHolder(target), 6));
    }
}
