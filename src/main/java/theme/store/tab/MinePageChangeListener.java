/*
 * On each page change, refreshes the newly selected entry of the fragment's tabViews if it is a
 * TabView; other pages and null slots are passed over.
 */
package theme.store.tab;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.TabView;

public class MinePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final MineTabFragment fragment;

    public MinePageChangeListener(MineTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        Object page = fragment.getTabViews().get(position);
        if (page instanceof TabView) {
            ((TabView) page).refresh();
        }
    }
}
