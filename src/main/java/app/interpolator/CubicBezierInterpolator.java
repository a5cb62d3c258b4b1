/*
 * Eases animations along a fixed cubic Bézier from (0,0) to (1,1) with control points (0.25,0.1)
 * and (0.25,1). The constructor samples the curve once into parallel x and y tables.
 * getInterpolation then binary-searches the x table for the segment holding its input and
 * interpolates y across that segment.
 */
package app.interpolator;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

public final class CubicBezierInterpolator implements Interpolator {
    public final float[] xValues;
    public final float[] yValues;

    public CubicBezierInterpolator() {
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        path.cubicTo(0.25f, 0.1f, 0.25f, 1.0f, 1.0f, 1.0f);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        // Samples sit about 0.002 units of arc length apart, so a length of 1.5 gives 750 segments
        // and 751 points, the extra point being the end.
        int segmentCount = (int) (length / 0.002f);
        int pointCount = segmentCount + 1;
        this.xValues = new float[pointCount];
        this.yValues = new float[pointCount];
        float[] point = new float[2];
        for (int index = 0; index < pointCount; index++) {
            pathMeasure.getPosTan((index * length) / segmentCount, point, null);
            this.xValues[index] = point[0];
            this.yValues[index] = point[1];
        }
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        if (f <= 0.0f) {
            return 0.0f;
        }
        if (f >= 1.0f) {
            return 1.0f;
        }
        // binary search for the sampled segment that contains f
        float[] xs = this.xValues;
        // The search relies on x rising along the curve, which holds because the control x values
        // 0, 0.25, 0.25, 1 never decrease.
        int high = xs.length - 1;
        int low = 0;
        while (high - low > 1) {
            int mid = (low + high) / 2;
            if (f < xs[mid]) {
                high = mid;
            } else {
                low = mid;
            }
        }
        float dx = xs[high] - xs[low];
        float[] ys = this.yValues;
        // Two equal neighbouring x samples would make the fraction divide by zero, so the lower y
        // is returned instead.
        if (dx == 0.0f) {
            return ys[low];
        }
        float startY = ys[low];
        // The fraction is where f falls inside the segment: xs[low]=0.400, xs[high]=0.402 and
        // f=0.401 give 0.5.
        return logging.DebugUtil.lerp(ys[high], startY, (f - xs[low]) / dx, startY);
    }
}
