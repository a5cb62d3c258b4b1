package databinding;

import android.view.View;

import com.welrovan.theme.store.view.StoreTabLayout;

/** Binding of layout/live_wallpaper_tab_activity.xml (theme_tab_activity; its extra button sorts). */
public class LiveWallpaperTabBinding extends ThemeTabBinding {
    public final StoreTabLayout tabs;
    public final View button;

    public LiveWallpaperTabBinding(View root) {
        super(root);
        tabs = tabLayout;
        button = extraButton;
    }
}
