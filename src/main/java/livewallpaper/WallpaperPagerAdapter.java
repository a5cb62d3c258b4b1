/*
 * Holds page views built in advance in one list, which is handed to the parent adapter and also
 * kept in the public pages field as that same object.
 */
package livewallpaper;

import android.view.View;

import java.util.ArrayList;

import app.themepreview.FeedPagerAdapter;

/** Pages that are views made beforehand. */
public final class WallpaperPagerAdapter extends FeedPagerAdapter {
    public final ArrayList<View> pages;

    public WallpaperPagerAdapter() {
        this(new ArrayList<>());
    }

    private WallpaperPagerAdapter(ArrayList<View> pages) {
        super(pages);
        this.pages = pages;
    }
}
