package app.wallpaper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

/** Tab views over a pager, each with the page it shows. */
public final class WallpaperViewHolder {
    public final ViewPager viewPager;
    public final HashMap<View, Integer> tabIndexMap = new HashMap<>();

    public WallpaperViewHolder(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
