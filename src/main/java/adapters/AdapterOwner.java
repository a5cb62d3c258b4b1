package adapters;

import notifications.NotificationAdapter;

/** The target of the buttons that act on a list as a whole. */
public class AdapterOwner {
    public final NotificationAdapter adapter;

    public AdapterOwner(NotificationAdapter adapter) {
        this.adapter = adapter;
    }
}
