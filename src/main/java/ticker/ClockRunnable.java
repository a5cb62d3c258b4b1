package ticker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import com.model.launcher.LauncherKKWidgetHostView;

import java.util.Calendar;

/**
 * A clock widget view that runs its updateTask on workHandler once a second while it is attached.
 */
public class ClockRunnable extends LauncherKKWidgetHostView {

    public Runnable updateTask;
    public Handler workHandler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (updateTask != null && workHandler != null) {
                workHandler.post(updateTask);
            }
            postDelayed(this, 1000);
        }
    };

    public ClockRunnable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The hour as the clock shows it: 0 to 23 with the 24-hour setting, else 1 to 12. */
    protected int shownHour() {
        Calendar now = Calendar.getInstance();
        if (DateFormat.is24HourFormat(getContext())) {
            return now.get(Calendar.HOUR_OF_DAY);
        }
        int hour = now.get(Calendar.HOUR);
        return hour == 0 ? 12 : hour;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
