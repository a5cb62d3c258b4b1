/*
 * Checks the default CubicBezierInterpolator: it is exact at both ends, never falls across the
 * inputs 0.01 to 0.99, and is close to an ease curve at two sample points.
 */
package app.interpolator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode runs the real android.graphics code instead of Robolectric's legacy
 * shadows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CubicBezierInterpolatorTest {

    @Test
    public void followsTheEaseCurve() {
        CubicBezierInterpolator ease = new CubicBezierInterpolator();
        assertEquals(0f, ease.getInterpolation(0f), 0f);
        assertEquals(1f, ease.getInterpolation(1f), 0f);
        // Starting from 0 also checks that no sampled value drops below the start value.
        float last = 0f;
        for (int i = 1; i < 100; i++) {
            float y = ease.getInterpolation(i / 100f);
            assertTrue("falls at " + i, y >= last);
            last = y;
        }
        // Fast start, slow end: ease(0.25) ~ 0.41, ease(0.5) ~ 0.80.
        assertEquals(0.41f, ease.getInterpolation(0.25f), 0.01f);
        assertEquals(0.80f, ease.getInterpolation(0.5f), 0.01f);
    }
}
