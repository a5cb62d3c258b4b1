package androidx.appcompat.widget;

import com.model.s.slidingmenu.lib.SidebarLayoutCustom;

import app.clicks.IconBridge;
import app.widget.CalendarWidget;

/**
 * The app's own UI task (not AppCompat's), chosen by mode. Mode 8: the calendar widget found
 * events today, so its day list is shown at full strength. Mode 9: the sidebar reloads its apps.
 */
public final class f_2 implements Runnable {

    private final Object target;
    private final int mode;

    public f_2(Object target, int mode) {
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
