package ui;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/** Status-bar looks of the store's screens. */
public final class WindowHelper {

    private WindowHelper() {
    }

    /** A see-through status bar over the screen's content. */
    public static void setupStatusBar(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** A white status bar with dark icons. */
    public static void setupLightStatusBar(Window window) {
        window.setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
