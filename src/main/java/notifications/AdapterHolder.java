package notifications;

import adapters.AdapterOwner;

/** The target of the selected group's buttons: clear the group, or cancel the selection. */
public final class AdapterHolder extends AdapterOwner {

    public AdapterHolder(NotificationAdapter adapter) {
        super(adapter);
    }
}
