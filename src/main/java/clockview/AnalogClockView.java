/*
 * Gives the analog clock an alarm-screen intent, flagged to start in a new task, and a click
 * listener built on this view.
 */
package clockview;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;

import com.model.s.widget.clock.ClockView;

/**
 * An analog clock whose tap opens the clock app.
 */
public class AnalogClockView extends ClockView {

    public Intent clickIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    public AnalogClockView(Context context, int layoutId) {
        super(context, layoutId);
        setOnClickListener(new app.clicks.MultiScreenClickListener(this, 27));
    }
}
