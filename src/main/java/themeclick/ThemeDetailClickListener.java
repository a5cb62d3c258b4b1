package themeclick;

import android.view.View;

import com.welrovan.theme.store.ThemeDownloadActivity;

import bean.ThemeItem;

/** A click on a theme of the store's grids: mode 3 opens the theme's page. */
public final class ThemeDetailClickListener implements View.OnClickListener {

    public final int mode;
    public final Object adapter;
    public final ThemeItem theme;

    public ThemeDetailClickListener(int mode, Object adapter, ThemeItem theme) {
        this.mode = mode;
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        if (mode == 3) {
            ThemeDownloadActivity.start(view.getContext(), theme);
        }
    }
}
