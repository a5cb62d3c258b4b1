/*
 * A binding that finds a toolbox item's icon, label and wrap view by id under the given root; each
 * is null if the layout lacks its id.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;
import com.welrovan.toolboxlib.views.ToolboxWrapView;

/** Binding of layout/toolbox_item_view.xml. */
public class ToolboxItemView extends ViewDataBinding {

    public final ImageView toolBoxItemIv;
    public final TextView toolBoxItemTv;
    public final ToolboxWrapView toolBoxWrapView;

    public ToolboxItemView(View root) {
        // Passes no binding component and zero observable local fields.
        super(null, root, 0);
        toolBoxItemIv = root.findViewById(R.id.tool_box_item_iv);
        toolBoxItemTv = root.findViewById(R.id.tool_box_item_tv);
        toolBoxWrapView = root.findViewById(R.id.tool_box_wrap_view);
    }
}
