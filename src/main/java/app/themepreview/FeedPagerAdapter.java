/*
 * Pages a fixed list of ready-made views: each page's key object is the view itself, added to the
 * pager when shown and removed when dropped, so the list must hold only View instances.
 */
package app.themepreview;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FeedPagerAdapter extends PagerAdapter {
    private final List<?> pages;

    public FeedPagerAdapter(List<?> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
