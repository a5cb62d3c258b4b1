package app.widget;

/** The forecast for one hour: its time, condition (WeatherData's icon index) and temperatures. */
public class HourForecastItem {
    public String time;
    public int condition;
    public String maxTemperature;
    public String minTemperature;
}
