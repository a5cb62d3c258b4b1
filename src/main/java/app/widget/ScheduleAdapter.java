/*
 * Turns the calendar widget's shared event list into plain TextView rows, one per event, reading
 * the list under its own lock both when counting and when binding.
 */
package app.widget;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The day's events of the calendar widget: each row shows the title in its calendar's colour and
 * the time range under it.
 */
public final class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final CalendarWidget widget;

    public ScheduleAdapter(CalendarWidget widget) {
        this.widget = widget;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setTextSize(11);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarEvent event;
        // Locking on the list itself matches getItemCount, so a row is read while no other holder
        // of that lock changes the list.
        synchronized (widget.scheduleEvents) {
            event = (CalendarEvent) widget.scheduleEvents.get(position);
        }
        TextView row = (TextView) holder.itemView;
        // A rowHeight of zero or less leaves the row to wrap its text.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                widget.rowHeight > 0 ? widget.rowHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setText(event.time == null ? event.title : event.title + "\n" + event.time);
        // The colour string is parsed as a decimal int and forced opaque: "16711680" (0xFF0000)
        // becomes 0xFFFF0000, red. An event with no colour is drawn gray.
        row.setTextColor(event.color == null ? Color.GRAY : Integer.parseInt(event.color) | 0xFF000000);
    }

    @Override
    public int getItemCount() {
        synchronized (widget.scheduleEvents) {
            return widget.scheduleEvents.size();
        }
    }
}
