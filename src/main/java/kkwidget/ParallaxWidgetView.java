/*
 * Draws the system wallpaper scaled to cover the widget plus a margin of a tenth of its size on
 * each side. The accelerometer moves it within that margin. Attaching loads the wallpaper and
 * registers for readings; each reading sets shiftX and shiftY and invalidates, onDraw places the
 * drawable from them, and detaching unregisters.
 */
package kkwidget;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.model.launcher.LauncherKKWidgetHostView;

/**
 * The parallax wallpaper widget (8029, also built for 8103): the wallpaper, a tenth larger than
 * the widget on each side, shifted against the way the device tilts.
 */
public class ParallaxWidgetView extends LauncherKKWidgetHostView implements SensorEventListener {
    public Drawable wallpaper;
    /** The shift, -1 to 1 of the margin on each axis. */
    public float shiftX, shiftY;

    public ParallaxWidgetView(Context context) {
        super(context, null);
        // A ViewGroup skips onDraw by default; this makes it run.
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        wallpaper = WallpaperManager.getInstance(getContext()).getDrawable();
        SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dividing by gravity maps a reading to -1..1 and the clamp caps it, e.g. x = 4.9 m/s²
        // gives shiftX of about 0.5.
        shiftX = Math.max(-1f, Math.min(1f, event.values[0] / SensorManager.GRAVITY_EARTH));
        shiftY = Math.max(-1f, Math.min(1f, -event.values[1] / SensorManager.GRAVITY_EARTH));
        invalidate();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skip drawing until a wallpaper is loaded and layout has given a width.
        if (wallpaper == null || getWidth() == 0) {
            return;
        }
        int marginX = getWidth() / 10, marginY = getHeight() / 10;
        // Cover the widget and its margins, keeping the wallpaper's proportions.
        int wallpaperWidth = wallpaper.getIntrinsicWidth() > 0 ? wallpaper.getIntrinsicWidth() : getWidth();
        int wallpaperHeight = wallpaper.getIntrinsicHeight() > 0 ? wallpaper.getIntrinsicHeight() : getHeight();
        // E.g. a 400x200 widget has margins 40 and 20, giving a 480x240 target; a 1080x1920
        // wallpaper scales by max(0.444, 0.125) to 480x853. left is then -40 + shiftX*40, which
        // lies between -80 and 0, so the widget stays covered.
        float scale = Math.max((getWidth() + 2f * marginX) / wallpaperWidth, (getHeight() + 2f * marginY) / wallpaperHeight);
        int width = (int) (wallpaperWidth * scale), height = (int) (wallpaperHeight * scale);
        int left = (getWidth() - width) / 2 + (int) (shiftX * marginX);
        int top = (getHeight() - height) / 2 + (int) (shiftY * marginY);
        wallpaper.setBounds(left, top, left + width, top + height);
        wallpaper.draw(canvas);
    }
}
