/*
 * A stateful drawable driven by its view's pressed state: onStateChange turns a press or a release
 * into pressState and, on a press or on a release after a hold, restamps startTime and schedules
 * updateRunnable through start(). draw reads only fields: a bounds-wide rect at backgroundAlpha
 * and a circle at center with radius. Whatever sets those fields between frames decides each
 * picture.
 */
package ripple;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.model.s.widget.DeferredTask;

/**
 * A touch ripple: a circle grows from the touch point, in mode 0 over a background that fades in;
 * it stays while pressed and goes once released. DeferredTask(this, 8) draws its frames.
 */
public class AnimatedCircleDrawable extends Drawable implements Animatable {
    /** The mode, 0 (-1 before the first touch) or 1 (no background), or 2 while held. */
    public int state;
    /** 1 while pressed, 4 once released or on the way out, 0 when done. */
    public int pressState;
    public long startTime;
    public long rippleDuration = 300;
    public long fadeDuration = 150;
    public final PointF center = new PointF();
    /**
     * Diagonal of the bounds, which reaches every corner from any point inside the drawable; 300
     * by 400 bounds give 500.
     */
    public float maxRadius;
    public float rippleProgress;
    public float backgroundAlpha;
    public final int backgroundColor;
    public final Interpolator enterInterpolator = new DecelerateInterpolator();
    public final Interpolator exitInterpolator = new AccelerateInterpolator();
    public final Runnable updateRunnable = new DeferredTask(this, 8);
    private final int mode;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean running;

    /**
     * mode is fixed here, and each press copies it back into state, so the -1 lasts only until the
     * first touch.
     */
    public AnimatedCircleDrawable(int color, boolean withBackground) {
        backgroundColor = color;
        mode = withBackground ? 0 : 1;
        state = withBackground ? -1 : 1;
    }

    public void setRipple(float x, float y, float r) {
        center.set(x, y);
        radius = r;
    }

    /** 4 starts the way out; 2 (held) and 0 (done) stop the frames. */
    public void changeState(int newState) {
        if (newState == 4) {
            pressState = 4;
            startTime = SystemClock.uptimeMillis();
            return;
        }
        // Any value but 4 clears running. 2 keeps the circle for a hold; anything else, 0
        // included, wipes radius and background.
        running = false;
        if (newState == 2) {
            state = 2;
        } else {
            pressState = 0;
            radius = 0;
            backgroundAlpha = 0;
        }
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean pressed = false;
        for (int s : stateSet) {
            pressed |= s == android.R.attr.state_pressed;
        }
        // Returning false when the press already matches pressState tells the framework that
        // nothing changed.
        if (pressed == (pressState == 1)) {
            return false;
        }
        pressState = pressed ? 1 : 4;
        // A release that comes while not held only sets pressState to 4. The animation restarts on
        // a press, or on a release after a hold.
        if (pressed || state == 2) {
            state = mode;
            startTime = SystemClock.uptimeMillis();
            start();
        }
        return true;
    }

    @Override
    public void setHotspot(float x, float y) {
        // The touch point is ignored while running, so a moving finger cannot shift a circle in
        // the middle of its animation.
        if (!running) {
            center.set(x, y);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        maxRadius = (float) Math.hypot(bounds.width(), bounds.height());
    }

    @Override
    public void draw(Canvas canvas) {
        // The colour's alpha is read first, since setColor below also sets the paint's alpha and
        // each setAlpha then overrides it.
        int alpha = Color.alpha(backgroundColor);
        paint.setColor(backgroundColor);
        paint.setAlpha((int) (backgroundAlpha * 255));
        canvas.drawRect(getBounds(), paint);
        // Mode 0 scales the colour's alpha by rippleProgress, so alpha 128 at progress 0.5 gives
        // 64; mode 1 draws the circle at the colour's own alpha.
        paint.setAlpha(mode == 0 ? (int) (rippleProgress * alpha) : alpha);
        canvas.drawCircle(center.x, center.y, radius, paint);
    }

    @Override
    public void start() {
        running = true;
        // Unscheduling first keeps a single pending callback when start runs again mid-animation;
        // the new callback is due at once.
        unscheduleSelf(updateRunnable);
        scheduleSelf(updateRunnable, SystemClock.uptimeMillis());
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(updateRunnable);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
