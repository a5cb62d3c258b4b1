package clockwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.model.s10.launcher.R;

import app.ui.UiTask;
import ticker.TickingClockView;

/**
 * A large clock: the hour over the minute, each two digits, beside the weekday and the date.
 */
public class HourMinuteClockView extends TickingClockView {

    public final TextView hourText;
    public final TextView minuteText;
    public final TextView weekText;
    public final TextView dateText;

    public HourMinuteClockView(Context context, int layoutId) {
        super(context, null);
        LayoutInflater.from(context).inflate(layoutId, this);
        hourText = findViewById(R.id.clock_hour);
        minuteText = findViewById(R.id.clock_minute);
        weekText = findViewById(R.id.clock_week);
        dateText = findViewById(R.id.clock_date);
        updateTask = new UiTask(this, 16);
    }
}
