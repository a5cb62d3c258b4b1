package databinding;

import android.view.View;

/** Binding of layout/play_wallpaper_activity.xml, which holds the store page of theme_tab_activity. */
public class PlayWallpaperBinding extends ThemeTabBinding {

    public PlayWallpaperBinding(View root) {
        super(root);
    }
}
