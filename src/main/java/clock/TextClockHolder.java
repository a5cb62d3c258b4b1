/*
 * Gives the large hour-minute clock an alarm-screen intent, flagged for a new task, and a click
 * listener built on this view.
 */
package clock;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;

/**
 * A large clock whose tap opens the clock app.
 */
public class TextClockHolder extends clockwidget.HourMinuteClockView {

    public Intent clickIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    public TextClockHolder(Context context, int layoutId) {
        super(context, layoutId);
        setOnClickListener(new app.clicks.MultiScreenClickListener(this, 23));
    }
}
