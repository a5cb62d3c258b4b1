package ticker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A weather clock view that ticks once a second like its base.
 */
public class WeatherClockView extends TickingClockView {

    public WeatherClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ticker = new app.ui.UiTask(this, 22);
    }
}
