/*
 * Base of the setting bars. show() loads the value through readValue, makes the bar visible and
 * schedules hideTask. Each touch starts an animator from currentValue to the touched position, and
 * its updates go to a ValueUpdateListener. onDraw fills the part of the width that currentValue is
 * of maxValue. Subclasses set maxValue and supply readValue and applyValue.
 */
package controlbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.UiTask;
import app.ui.ValueUpdateListener;
import uihelper.ControlCallback;

/**
 * A bar for one setting: dragging along it sets the value, and it hides a while after the last
 * touch.
 */
public abstract class ControlBarView extends View {

    /**
     * This many milliseconds after show, or after the finger lifts, hideTask runs.
     */
    static final long HIDE_DELAY = 3000;

    public boolean isShowing;
    public boolean isTouching;
    public ControlCallback controlCallback;
    public int currentValue;
    /**
     * It starts at 1 so that onDraw never divides by zero before a subclass sets the range.
     */
    int maxValue = 1;
    private final int color;
    private final Paint paint = new Paint();

    private final Runnable hideTask = new UiTask(this, 0);
    private ValueAnimator slide;

    ControlBarView(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        this.color = color;
    }

    /** Writes currentValue to the setting. */
    public abstract void applyValue();

    abstract int readValue();

    public void show() {
        currentValue = readValue();
        isShowing = true;
        setVisibility(VISIBLE);
        invalidate();
        // Removing the pending task first keeps only one hide queued, so repeated show calls
        // restart the delay instead of stacking.
        removeCallbacks(hideTask);
        postDelayed(hideTask, HIDE_DELAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        removeCallbacks(hideTask);
        // Down and move count as touching; the hide is queued again only on up or cancel.
        isTouching = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
        if (!isTouching) {
            postDelayed(hideTask, HIDE_DELAY);
        }
        // The bar slides to the touched value, writing the setting on the way.
        if (slide != null) {
            // Cancelling the running slide stops it from pulling the value toward an older target.
            slide.cancel();
        }
        // The touch x is scaled to the range and clamped. With maxValue 255 and width 510, x 200
        // gives 100 and x -10 gives 0.
        slide = ValueAnimator.ofInt(currentValue, Math.max(0, Math.min(maxValue, Math.round(event.getX() * maxValue / getWidth()))));
        slide.addUpdateListener(new ValueUpdateListener(this, 0));
        slide.start();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFF5A5A5A);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(color);
        // Float division allows a partial fill; for example, currentValue 7 of 15 on a 300 px bar
        // fills 140 px.
        canvas.drawRect(0, 0, getWidth() * currentValue / (float) maxValue, getHeight(), paint);
    }
}
