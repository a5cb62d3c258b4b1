package util;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;

import java.util.Locale;

/** Dialog looks and tab switches of the store's screens. */
public final class ThemeNavigator {

    private ThemeNavigator() {
    }

    public static int getDialogTheme(Context context) {
        return com.google.android.material.R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog;
    }

    /** Shows the store tab ("theme", "wallpaper" or "live_wallpaper") of the store that hosts the activity. */
    public static void openTab(Activity activity, String tab) {
        ((TabActivity) activity.getParent()).getTabHost().setCurrentTabByTag(tab.toUpperCase(Locale.ROOT));
    }
}
