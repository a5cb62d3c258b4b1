package kkwidget;

import android.content.Context;

import com.model.launcher.LauncherKKWidgetHostView;

import app.widget.CalendarWidget;

/**
 * The 4x2 calendar widget (id 8022): this month's grid with today marked, beside today's events.
 */
public class OsCalendarWideView extends LauncherKKWidgetHostView {

    public OsCalendarWideView(Context context) {
        super(context, null);
        addView(new CalendarWidget(context));
    }
}
