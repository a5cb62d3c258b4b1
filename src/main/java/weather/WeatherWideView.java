/*
 * A launcher widget host view, created without attributes, whose only added child is a
 * WeatherContentView built from the weather_wide layout.
 */
package weather;

import android.content.Context;

import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s10.launcher.R;

import app.widget.WeatherContentView;

/** The 4x2 weather widget (8098), with the next hours. */
public class WeatherWideView extends LauncherKKWidgetHostView {
    public WeatherWideView(Context context) {
        super(context, null);
        addView(new WeatherContentView(context, R.layout.weather_wide));
    }
}
