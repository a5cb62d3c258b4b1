package weather;

import android.content.Context;

import com.model.launcher.LauncherKKWidgetHostView;
import com.model.s10.launcher.R;

import weatherview.WeatherWidgetView;

/** The weather bar widget (8094), a line across the page. */
public class WeatherBarView extends LauncherKKWidgetHostView {
    public WeatherBarView(Context context) {
        super(context, null);
        addView(new WeatherWidgetView(context, R.layout.weather_bar));
    }
}
