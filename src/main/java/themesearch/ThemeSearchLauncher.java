package themesearch;

import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.ThemeSearchMainActivity;

public final class ThemeSearchLauncher {

    private ThemeSearchLauncher() {
    }

    /** Opens the store's search on the tab "theme" or "wallpaper". */
    public static void open(Context context, String tab) {
        context.startActivity(new Intent(context, ThemeSearchMainActivity.class).putExtra("extra_tab", tab));
    }
}
