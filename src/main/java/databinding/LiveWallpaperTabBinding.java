package databinding;

import android.view.View;

import com.welrovan.theme.store.view.StoreTabLayout;

/** The live wallpaper page holds theme_tab_activity; its extra button sorts. */
public class LiveWallpaperTabBinding extends ThemeTabBinding {
    public final StoreTabLayout tabs;
    public final View button;

    public LiveWallpaperTabBinding(View root) {
        super(root);
        tabs = tabLayout;
        button = extraButton;
    }
}
