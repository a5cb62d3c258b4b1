/*
 * Finds the tab strip, the view pager and two buttons by id. Subclasses LiveWallpaperTabBinding
 * and PlayWallpaperBinding inherit these lookups unchanged. A missing id leaves its field null.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.model.s10.launcher.R;
import com.welrovan.theme.store.view.StoreTabLayout;

public class ThemeTabBinding extends ViewDataBinding {
    public final StoreTabLayout tabLayout;
    public final ViewPager viewPager;
    public final View extraButton;
    public final View actionButton;

    public ThemeTabBinding(View root) {
        super(null, root, 0);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        extraButton = root.findViewById(R.id.extra_button);
        actionButton = root.findViewById(R.id.action_button);
    }
}
