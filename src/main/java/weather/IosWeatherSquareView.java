package weather;

import android.content.Context;

/** The 2x2 weather widget of the iOS-style launchers (8097). */
public class IosWeatherSquareView extends WeatherSquareView {
    public IosWeatherSquareView(Context context) {
        super(context);
    }
}
