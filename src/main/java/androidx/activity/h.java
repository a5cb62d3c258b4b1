package androidx.activity;

import app.widget.CalendarWidget;

/**
 * The app's own UI task (not androidx.activity's), chosen by mode. Mode 13: the calendar widget
 * shows the events it has just loaded.
 */
public final class h implements Runnable {

    private final Object target;
    private final int mode;

    public h(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 13) {
            ((CalendarWidget) target).scheduleAdapter.notifyDataSetChanged();
        }
    }
}
