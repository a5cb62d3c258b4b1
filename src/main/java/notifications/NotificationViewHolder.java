/*
 * One holder layout serves headers, notifications and group rows, and bind decides which parts
 * show. Every listener goes back to the shared NotificationAdapter with the holder's current
 * adapter position. Long press selects, a count tap expands, and the clear and cancel buttons act
 * through an AdapterHolder wrapping that adapter.
 */
package notifications;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ActionClickListener;
import app.clicks.MultiScreenClickListener;
import app.clicks2.ClickHandler;
import com.model.s10.launcher.R;

/** A row of the notification centre: a header, a notification or an app's group. */
public class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final NotificationAdapter adapter;
    public final NotificationConfig config;
    final ImageView icon;
    final TextView title;
    final TextView text;
    final TextView count;
    final View clear;
    final View cancel;

    public NotificationViewHolder(View view, NotificationAdapter adapter) {
        super(view);
        this.adapter = adapter;
        config = adapter.config;
        icon = view.findViewById(R.id.notification_icon);
        title = view.findViewById(R.id.notification_title);
        text = view.findViewById(R.id.notification_text);
        count = view.findViewById(R.id.notification_count);
        clear = view.findViewById(R.id.notification_clear);
        cancel = view.findViewById(R.id.notification_cancel);
        // The listener returns select's result, so the long press is consumed only on group rows.
        view.setOnLongClickListener(v -> adapter.select(getAdapterPosition()));
        // The count is visible only on group rows, so only those rows can expand.
        count.setOnClickListener(v -> adapter.expand(getAdapterPosition()));
        // A row tap runs two listeners in fixed order: MultiScreenClickListener mode 10, then
        // ClickHandler mode 6.
        view.setOnClickListener(v -> {
            new MultiScreenClickListener(this, 10).onClick(v);
            new ClickHandler(this, 6).onClick(v);
        });
        // Clear and cancel each get their own AdapterHolder, and both wrap the same adapter.
        clear.setOnClickListener(new ClickHandler(new AdapterHolder(adapter), 7));
        cancel.setOnClickListener(new ActionClickListener(new AdapterHolder(adapter), 6));
    }

    /** Without a package the row is a header; a count above 0 makes it a group, with its buttons when selected. */
    void bind(String packageName, CharSequence titleText, CharSequence bodyText, int number, boolean selected) {
        // Header rows pass a null package and show no icon.
        icon.setVisibility(packageName == null ? View.GONE : View.VISIBLE);
        if (packageName != null) {
            PackageManager pm = itemView.getContext().getPackageManager();
            try {
                icon.setImageDrawable(pm.getApplicationIcon(packageName));
            } catch (PackageManager.NameNotFoundException e) {
                // If the package is not found, the system's default activity icon is used instead.
                icon.setImageDrawable(pm.getDefaultActivityIcon());
            }
        }
        title.setText(titleText);
        text.setText(bodyText);
        text.setVisibility(bodyText == null ? View.GONE : View.VISIBLE);
        // The count text is set even for 0, and visibility alone hides it on headers and
        // notification rows.
        count.setText(String.valueOf(number));
        count.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        // Clear and cancel always appear together, and only on the selected group.
        clear.setVisibility(selected ? View.VISIBLE : View.GONE);
        cancel.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
