package clicks;

import android.widget.RadioGroup;

import com.model.s10.launcher.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import prefs.PrefsHolder;

/** Mode 2: the store's bottom tabs show the checked tab's page and title, and keep it as the last tab. */
public final class SelectionListener implements RadioGroup.OnCheckedChangeListener {
    private final Object target;

    public SelectionListener(Object target, int mode) {
        this.target = target;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        KKStoreTabHostActivity host = (KKStoreTabHostActivity) target;
        String tab;
        int title;
        if (checkedId == R.id.theme_tab) {
            tab = "THEME";
            title = R.string.play_theme_tab_title;
        } else if (checkedId == R.id.wallpaper_tab) {
            tab = "WALLPAPER";
            title = R.string.play_wallpaper_tab_title;
        } else if (checkedId == R.id.live_wallpaper_tab) {
            tab = "LIVE_WALLPAPER";
            title = R.string.play_wallpaper_tab_live;
        } else if (checkedId == R.id.mine_tab) {
            tab = "MINE";
            title = R.string.play_mine_tab_title;
        } else {
            return;
        }
        host.currentTab = tab;
        host.tabHost.setCurrentTabByTag(tab);
        host.toolbar.setTitle(title);
        PrefsHolder.getInstance(host).getEditor("store_pref_file").putString("pref_last_display_tab", tab).apply();
    }
}
