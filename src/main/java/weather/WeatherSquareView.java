/*
 * A launcher widget host view holding a WeatherContentView built from the weather_square layout;
 * IosWeatherSquareView extends it.
 */
package weather;

import android.content.Context;

import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s10.launcher.R;

import app.widget.WeatherContentView;

/** The 2x2 weather widget (8097). */
public class WeatherSquareView extends LauncherKKWidgetHostView {
    public WeatherSquareView(Context context) {
        super(context, null);
        addView(new WeatherContentView(context, R.layout.weather_square));
    }
}
