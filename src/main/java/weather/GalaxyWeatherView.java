/*
 * A launcher widget host view, created without attributes, whose only added child is a
 * GalaxyWeatherWidget.
 */
package weather;

import android.content.Context;

import com.model.launcher.LauncherKKWidgetHostView;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

/** The galaxy-style weather widget (8095). */
public class GalaxyWeatherView extends LauncherKKWidgetHostView {
    public GalaxyWeatherView(Context context) {
        super(context, null);
        addView(new GalaxyWeatherWidget(context));
    }
}
