package osclock;

import android.content.Context;

import com.model.s10.launcher.R;

/**
 * The 4x4 analog clock widget (id 8017).
 */
public class OsClockLargeView extends app.clock.LargeAnalogClockView {

    public OsClockLargeView(Context context) {
        super(context, R.layout.clock_widget_ios_4x4);
    }
}
