package app.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lists the day's events; the list scrolls only when they are more than the four rows it shows.
 */
public final class ScheduleLayoutManager extends LinearLayoutManager {

    private final CalendarWidget widget;

    public ScheduleLayoutManager(CalendarWidget widget, Context context) {
        super(context);
        this.widget = widget;
    }

    @Override
    public boolean canScrollVertically() {
        return widget.scheduleEvents.size() > 4;
    }
}
