/*
 * Matches the checked button against TABS. For the match, it switches the store's tab host, sets
 * the toolbar title, records the current tab and saves its tag under pref_last_display_tab.
 */
package clicks;

import android.widget.RadioGroup;

import com.model.s10.launcher.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import prefs.PrefsHolder;

/** Mode 2: the store's bottom tabs show the checked tab's page and title, kept as the last tab. */
public final class SelectionListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * TABS, TAGS and TITLES are parallel: index i ties a button to its tag and title, so the three
     * arrays must keep one order and length.
     */
    private static final int[] TABS = {R.id.theme_tab, R.id.wallpaper_tab, R.id.live_wallpaper_tab, R.id.mine_tab};
    private static final String[] TAGS = {"THEME", "WALLPAPER", "LIVE_WALLPAPER", "MINE"};
    private static final int[] TITLES = {R.string.play_theme_tab_title, R.string.play_wallpaper_tab_title,
            R.string.play_wallpaper_tab_live, R.string.play_mine_tab_title};
    private final Object target;

    public SelectionListener(Object target, int mode) {
        this.target = target;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        KKStoreTabHostActivity host = (KKStoreTabHostActivity) target;
        // wallpaper_tab sits at index 1, which gives "WALLPAPER" and play_wallpaper_tab_title; an
        // unknown id changes nothing.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == checkedId) {
                host.currentTab = TAGS[i];
                host.tabHost.setCurrentTabByTag(TAGS[i]);
                host.toolbar.setTitle(TITLES[i]);
                PrefsHolder.getInstance(host).getEditor("store_pref_file").putString("pref_last_display_tab", TAGS[i]).apply();
            }
        }
    }
}
