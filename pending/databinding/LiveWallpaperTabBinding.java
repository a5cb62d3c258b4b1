package databinding;

import android.view.View;

import com.welrovan.theme.store.view.StoreTabLayout;

/**
 * Binding of layout/live_wallpaper_tab_activity.xml, which holds the store page of
 * theme_tab_activity: its tabs, and its sort button (the extra button).
 */
public class LiveWallpaperTabBinding extends ThemeTabBinding {
    public final StoreTabLayout tabs;
    public final View button;

    public LiveWallpaperTabBinding(View root) {
        super(root);
        tabs = tabLayout;
        button = extraButton;
    }
}
