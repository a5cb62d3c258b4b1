package weather;

import android.content.Context;

import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s10.launcher.R;

import app.widget.WeatherContentView;

/** The 4x4 weather widget (8099), with the next hours and a refresh button. */
public class WeatherLargeView extends LauncherKKWidgetHostView {
    public WeatherLargeView(Context context) {
        super(context, null);
        addView(new WeatherContentView(context, R.layout.weather_large));
    }
}
