package clockwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.model.s10.launcher.R;

import app.ui.UiTask;
import ticker.TickingClockView;

/**
 * A digital clock: the time as two-digit hours and minutes, and the date under it.
 */
public class DigitalClockHolder extends TickingClockView {

    public final TextView timeText;
    public final TextView dateText;

    public DigitalClockHolder(Context context, int layoutId) {
        super(context, null);
        LayoutInflater.from(context).inflate(layoutId, this);
        timeText = findViewById(R.id.clock_time);
        dateText = findViewById(R.id.clock_date);
        updateTask = new UiTask(this, 17);
    }
}
