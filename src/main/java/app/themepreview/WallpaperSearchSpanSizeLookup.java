/*
 * Sizes grid cells for wallpaper search results from the activity's filtered list.
 */
package app.themepreview;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.theme.store.ThemeSearchMainActivity;

public final class WallpaperSearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ThemeSearchMainActivity activity;

    public WallpaperSearchSpanSizeLookup(ThemeSearchMainActivity activity) {
        this.activity = activity;
    }

    /**
     * With 10 filtered wallpapers, positions 0 to 9 take one span and position 10 takes two.
     */
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        // the item after the last result spans the whole row
        return position == this.activity.filteredWallpapers.size() ? 2 : 1;
    }
}
