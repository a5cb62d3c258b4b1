package ticker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.model.launcher.LauncherKKWidgetHostView;

import app.ui.UiTask;

/**
 * A clock widget view that runs its updateTask on workHandler once a second while it is attached.
 */
public class TickingClockView extends LauncherKKWidgetHostView {

    public Runnable updateTask;
    public Handler workHandler = new Handler(Looper.getMainLooper());
    protected Runnable ticker = new UiTask(this, 23);

    public TickingClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
