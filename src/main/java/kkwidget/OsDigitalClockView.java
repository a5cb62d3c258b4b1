package kkwidget;

import android.content.Context;

import com.model.s10.launcher.R;

/**
 * The 2x2 digital clock widget (id 8018): the hour over the minute, the weekday and the date.
 */
public class OsDigitalClockView extends clock.TextClockHolder {

    public OsDigitalClockView(Context context) {
        super(context, R.layout.widget_os_digital_clock);
    }
}
