/*
 * A static map filled at class load by LauncherHelper.putLayouts for two layouts, each passed with
 * its resource id and a name string.
 */
package ads;

import com.model.launcher.LauncherHelper;
import com.model.s10.launcher.R;

import java.util.HashMap;

public abstract class LayoutIdMap {

    public static final HashMap layoutIds = new HashMap(2);

    static {
        LauncherHelper.putLayouts(R.layout.gnt_ad_native_layout, layoutIds, "layout/gnt_ad_native_layout_0", R.layout.gnt_medium_template_view, "layout/gnt_medium_template_view_0");
    }
}
