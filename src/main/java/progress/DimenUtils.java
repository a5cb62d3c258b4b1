package progress;

import android.content.Context;
import android.os.Build;

/** Sizes of the store's screens, and what this device supports. */
public final class DimenUtils {

    /** Whether the theme preview offers its icon-shape customising. */
    public static boolean customizeEnabled = true;
    public static final boolean supportsPostOnAnimation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

    private DimenUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
