package util;

import android.app.Activity;
import android.content.Context;

import themesearch.ThemeSearchLauncher;

/** Dialog looks and the search of the store's screens. */
public final class StoreUiHelper {

    private StoreUiHelper() {
    }

    public static int getDialogTheme(Context context) {
        return com.google.android.material.R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog;
    }

    /** Opens the store's search on its "theme" or "wallpaper" tab. */
    public static void openSearch(Activity activity, String tab) {
        ThemeSearchLauncher.open(activity, tab);
    }
}
