/*
 * Holds the views of one forecast row and applies white text when its adapter asks for light text.
 */
package app.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;

public final class HourForecastHolder extends RecyclerView.ViewHolder {
    public final TextView forecastTime;
    public final ImageView forecastIcon;
    public final TextView temperatureMin;
    public final TextView temperatureMax;

    /**
     * lightText is read only here, so changing it later affects only holders created afterwards.
     */
    public HourForecastHolder(HourForecastAdapter adapter, View view) {
        super(view);

        this.forecastTime = view.findViewById(R.id.forecast_time);
        this.forecastIcon = view.findViewById(R.id.forecast_weather);
        this.temperatureMin = view.findViewById(R.id.forecast_temperature_min);
        this.temperatureMax = view.findViewById(R.id.forecast_temperature_max);

        // -1 is opaque white as an ARGB int. It is applied only when lightText is true; otherwise
        // the layout colors stay.
        if (adapter.lightText) {
            this.forecastTime.setTextColor(Color.WHITE);
            this.temperatureMin.setTextColor(Color.WHITE);
            this.temperatureMax.setTextColor(Color.WHITE);
        }
    }
}
