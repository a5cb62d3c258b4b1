package weather;

import android.content.Context;

import blur.BlurHelper;

/** The 2x2 weather widget of the iOS-style launchers (8097), over the blurred wallpaper. */
public class IosWeatherSquareView extends WeatherSquareView {
    public IosWeatherSquareView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new BlurHelper(this).start();
    }
}
