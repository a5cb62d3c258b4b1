package osclock;

import android.content.Context;

import com.model.s10.launcher.R;

/**
 * The 2x2 analog clock widget (id 8015).
 */
public class OsClockView extends clockview.AnalogClockView {

    public OsClockView(Context context) {
        super(context, R.layout.clock_widget_ios);
    }
}
