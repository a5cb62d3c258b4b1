/*
 * A circle as wide as its bounds, whose alpha follows a float state from 0 to 1. animateTo records
 * the target and start time, resets the base state through update(0, target) and schedules
 * updateRunnable, a UiTask made with this drawable and code 5. Each update call works out the
 * state from the base captured at fraction 0, then calls invalidateSelf.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import app.ui.UiTask;

/** A dot that fades between off (state 0) and on (1); updateRunnable plays the frames. */
public class AnimatedDrawable extends Drawable {
    public long startTime;
    public long duration = 200;
    public int targetState;
    public boolean running;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public Runnable updateRunnable = new UiTask(this, 5);
    private float state;
    private float from;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Fades to state (0 or 1) over duration, a frame each 16 ms. */
    public void animateTo(int state) {
        targetState = state;
        startTime = SystemClock.uptimeMillis();
        running = true;
        // update must run at fraction 0 before the first frame, so that from holds the state the
        // fade starts at.
        update(0, state);
        scheduleSelf(updateRunnable, startTime);
    }

    /** Sets the state that fraction (0 to 1) of the way to target. */
    public void update(float fraction, int target) {
        if (fraction == 0) {
            // Only a zero fraction captures the base, so later fractions move from a fixed start.
            // For example, going from 0.4 toward 1 at fraction 0.5 gives 0.7.
            from = state;
        }
        state = from + (target - from) * fraction;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The cast truncates, so state 0.5 gives alpha 127.
        paint.setAlpha((int) (state * 255));
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), getBounds().width() / 2f, paint);
    }

    /**
     * Alpha comes only from the state; the value passed here is ignored.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The circle is drawn at the alpha of its current state, with clear corners, so it is
        // reported as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
