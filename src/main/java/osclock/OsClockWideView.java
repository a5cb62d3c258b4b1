package osclock;

import android.content.Context;

import com.model.s10.launcher.R;

/**
 * The 4x2 analog clock widget (id 8016).
 */
public class OsClockWideView extends com.model.s.widget.clock.ClockView {

    public OsClockWideView(Context context) {
        super(context, R.layout.clock_widget_ios_4x2);
    }
}
