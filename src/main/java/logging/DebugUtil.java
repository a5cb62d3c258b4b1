/*
 * Debug helpers: one steps from base rather than from start by (end - start) * t, and the other
 * logs any value's string form, null included.
 */
package logging;

import android.util.Log;

public final class DebugUtil {

    public static float lerp(float end, float start, float t, float base) {
        return (end - start) * t + base;
    }

    public static void record(Object value) {
        Log.d("DebugUtil", String.valueOf(value));
    }
}
