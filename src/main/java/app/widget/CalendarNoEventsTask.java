package app.widget;

/**
 * A UI task chosen by mode. Mode 6: the calendar widget found no events today, so its day list,
 * which shows only that notice, is dimmed.
 */
public final class CalendarNoEventsTask implements Runnable {

    private final Object target;
    private final int mode;

    public CalendarNoEventsTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 6) {
            ((CalendarWidget) target).scheduleList.setAlpha(0.5f);
        }
    }
}
