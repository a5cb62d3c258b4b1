/*
 * Draws a blue, filled pie wedge in the drawable's bounds whose size follows the public progress
 * field. The paint takes its alpha and color filter from Drawable's setters.
 */
package loading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A pie that fills as progress runs from 0 to 1 over duration ms; tick draws the next frame. */
public class ProgressDrawable extends Drawable {
    public long startTime;
    public int duration = 300;
    public float progress;
    public boolean running;
    public Runnable tick;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        mPaint.setColor(0xFF2196F3);
    }

    @Override
    public void draw(Canvas canvas) {
        // Starts at -90 degrees, the top, and sweeps clockwise through the center by 360 *
        // progress degrees, so progress 0.25 gives a 90-degree quarter wedge.
        canvas.drawArc(new RectF(getBounds()), -90, 360 * progress, true, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
