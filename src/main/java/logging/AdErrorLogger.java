package logging;

import android.util.Log;

public final class AdErrorLogger {

    public static float lerp(float end, float start, float t, float start2) {
        return (end - start) * t + start2;
    }

    public static void record(Object value) {
        Log.d("AdErrorLogger", String.valueOf(value));
    }
}
