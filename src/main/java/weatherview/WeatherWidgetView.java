package weatherview;

import android.content.Context;

import app.widget.WeatherContentView;

/** A weather widget's content in the layout it is given. */
public class WeatherWidgetView extends WeatherContentView {
    public WeatherWidgetView(Context context, int layout) {
        super(context, layout);
        setOnClickListener(new app.clicks2.ClickHandler(this, 1));
    }

    public static Context getHostContext(WeatherWidgetView view) {
        return view.hostContext;
    }
}
