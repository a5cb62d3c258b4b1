package app.widget;

/**
 * One row of the calendar widget's day list: an event's title, its time range (or null) and its
 * calendar's colour, sorted by eventTime.
 */
public final class CalendarEvent {

    public final String title;
    public final String time;
    public final String color;
    public final long eventTime;

    public CalendarEvent(String title, String time, String color, long eventTime) {
        this.title = title;
        this.time = time;
        this.color = color;
        this.eventTime = eventTime;
    }

    /** A row that only shows a text, such as "no events today". */
    public CalendarEvent(String title) {
        this(title, null, null, 0);
    }
}
