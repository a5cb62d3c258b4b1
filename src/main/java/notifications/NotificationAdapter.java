/*
 * Maps a flat list of rows onto two sections. Rows 0 to n+1 hold a header, the n single
 * notifications and a second header. Group rows follow, and the expanded group's notifications are
 * inserted right after it. groupAt turns an adapter position into a group index. getItemViewType,
 * onBindViewHolder, select and expand all rely on that mapping, so they must agree with
 * getItemCount.
 */
package notifications;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.List;

import adapters.ListAdapter;
import callbacks.NotificationClickListener;

/**
 * The notification centre's rows: a header, the apps' single notifications, a header, then one
 * row per app with several, the expanded one followed by its notifications.
 */
public class NotificationAdapter extends ListAdapter<NotificationViewHolder> {
    static final int ITEM = 0;
    static final int HEADER = 1;
    static final int GROUP = 2;

    public final List<StatusBarNotification> notifications;
    public final List<NotificationGroup> groups = new ArrayList<>();
    public int expandedGroup = -1;
    public NotificationClickListener clickListener;
    final NotificationConfig config;

    public NotificationAdapter(Context context, List<StatusBarNotification> notifications) {
        this.notifications = notifications;
        config = new NotificationConfig(context);
    }

    private int children() {
        // The range check gives 0 children when expandedGroup is -1 or points past a list of
        // groups that has since shrunk.
        return expandedGroup >= 0 && expandedGroup < groups.size() ? groups.get(expandedGroup).notifications.size() : 0;
    }

    /** The group at a row below the groups' header, or -1 at a notification of the expanded group. */
    int groupAt(int position) {
        // Worked example with n=2, 3 groups and group 1 expanded with 2 children: row 5 gives
        // index 1 (group 1). Rows 6 and 7 give 2 and 3, which are children, so the result is -1.
        // Row 8 gives 4 - 2 = 2 (group 2).
        int index = position - notifications.size() - 2;
        int children = children();
        if (children == 0 || index <= expandedGroup) {
            return index;
        }
        return index <= expandedGroup + children ? -1 : index - children;
    }

    /** A long press on a group selects it, which shows its buttons. */
    boolean select(int position) {
        // The type check comes first because groupAt returns meaningless negative indices for the
        // header and single-notification rows.
        if (getItemViewType(position) != GROUP) {
            return false;
        }
        // selectedPosition, inherited from ListAdapter, stores a group index rather than an
        // adapter position, and onBindViewHolder compares it that way.
        selectedPosition = groupAt(position);
        notifyDataSetChanged();
        return true;
    }

    void expand(int position) {
        int group = groupAt(position);
        // Tapping the expanded group's count again collapses it. Expanding another group moves the
        // inserted children under that group.
        expandedGroup = expandedGroup == group ? -1 : group;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Both headers are always counted, so an empty centre still has 2 rows.
        return notifications.size() + 2 + groups.size() + children();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == notifications.size() + 1) {
            return HEADER;
        }
        // Rows 1 to n are single notifications. Past the second header, a -1 from groupAt marks a
        // child of the expanded group, which binds like a single notification.
        return position <= notifications.size() || groupAt(position) == -1 ? ITEM : GROUP;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        int n = notifications.size();
        int type = getItemViewType(position);
        if (type == HEADER) {
            holder.bind(null, context.getString(position == 0 ? R.string.notification_center_title : R.string.notification_center_by_app), null, 0, false);
        } else if (type == GROUP) {
            int groupIndex = groupAt(position);
            NotificationGroup group = groups.get(groupIndex);
            // The title comes from the first notification's EXTRA_TITLE, so every group must hold
            // at least one notification.
            holder.bind(group.packageName, label(context, group.packageName), extra(group.notifications.get(0), Notification.EXTRA_TITLE), group.notifications.size(), groupIndex == selectedPosition);
        } else {
            // A child's offset is position - n - 3 - expandedGroup. With n=2 and expandedGroup 1,
            // rows 6 and 7 give children 0 and 1.
            StatusBarNotification sbn = position <= n ? notifications.get(position - 1) : groups.get(expandedGroup).notifications.get(position - n - 3 - expandedGroup);
            holder.bind(sbn.getPackageName(), extra(sbn, Notification.EXTRA_TITLE), extra(sbn, Notification.EXTRA_TEXT), 0, false);
        }
    }

    private static CharSequence extra(StatusBarNotification sbn, String key) {
        // This can return null when the notification lacks that extra, and bind then hides the
        // text line.
        return sbn.getNotification().extras.getCharSequence(key);
    }

    private static CharSequence label(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            // If the app is no longer installed, the raw package name is shown instead of its
            // label.
            return packageName;
        }
    }
}
