package kkwidget;

import android.content.Context;

import com.model.s10.launcher.R;

/**
 * The 4x4 digital clock widget (id 8020): the hour over the minute, the weekday and the date.
 */
public class OsDigitalClockLargeView extends clockwidget.HourMinuteClockView {

    public OsDigitalClockLargeView(Context context) {
        super(context, R.layout.widget_os_digital_clock);
    }
}
