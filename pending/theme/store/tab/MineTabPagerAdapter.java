package theme.store.tab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView;
import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.store.MineThemeTabView;
import com.welrovan.theme.store.MineWallpaperView;

/**
 * The four "mine" pages: themes, wallpapers, live wallpapers, icon packs. Each page is made once
 * and kept in the fragment's tabViews at its position.
 */
public class MineTabPagerAdapter extends PagerAdapter {
    private final MineTabFragment fragment;

    public MineTabPagerAdapter(MineTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) fragment.getTabViews().get(position);
        if (page == null) {
            Context context = fragment.requireContext();
            if (position == 0) {
                page = new MineThemeTabView(context);
            } else if (position == 1) {
                page = new MineWallpaperView(context);
            } else if (position == 2) {
                MineWallpaperRecyclerView live = new MineWallpaperRecyclerView(context);
                fragment.setWallpaperRecycler(live);
                page = live;
            } else {
                page = new MineIconPackView(context);
            }
            fragment.getTabViews().set(position, page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
