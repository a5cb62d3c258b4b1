package app.widget;

import com.model.s.slidingmenu.lib.SidebarLayoutCustom;

import app.clicks.IconBridge;

/**
 * A list's update on the UI thread, chosen by mode. Mode 8: the calendar widget found events today,
 * so its day list is shown at full strength. Mode 9: the sidebar reloads its apps.
 */
public final class ListUpdateTask implements Runnable {

    private final Object target;
    private final int mode;

    public ListUpdateTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 8) {
            ((CalendarWidget) target).scheduleList.setAlpha(1f);
        } else if (mode == 9) {
            ((SidebarLayoutCustom) ((IconBridge) target).target).reload();
        }
    }
}
