/*
 * Fills the fragment's tabViews lazily. The first time a position is instantiated, its page is
 * built and stored in that slot, then FeedPagerAdapter, given the same list, takes it from there.
 * Later calls reuse the stored page.
 */
package theme.store.tab;

import android.view.ViewGroup;

import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.store.MineThemeTabView;
import com.welrovan.theme.store.MineWallpaperView;

import app.livewallpaper.LiveWallpaperListView;
import app.themepreview.FeedPagerAdapter;

/** The four "mine" pages, each made once into the fragment's tabViews. */
public class MineTabPagerAdapter extends FeedPagerAdapter {
    private final MineTabFragment fragment;

    public MineTabPagerAdapter(MineTabFragment fragment) {
        super(fragment.getTabViews());
        this.fragment = fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The null check needs tabViews to come with one slot per page, null until the page is
        // built.
        if (fragment.getTabViews().get(position) == null) {
            Object page;
            if (position == 0) {
                page = new MineThemeTabView(container.getContext());
            } else if (position == 1) {
                page = new MineWallpaperView(container.getContext());
            } else if (position == 2) {
                // Position 2 is stored on the fragment as well, so the fragment keeps its own
                // handle on the live wallpaper list.
                fragment.setWallpaperRecycler(new LiveWallpaperListView(container.getContext(), null));
                page = fragment.getWallpaperRecycler();
            } else {
                // Every position from 3 up gets an icon pack page.
                page = new MineIconPackView(container.getContext());
            }
            fragment.getTabViews().set(position, page);
        }
        return super.instantiateItem(container, position);
    }
}
