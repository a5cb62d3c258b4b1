/*
 * Looks up the store search page's views by id when built from the inflated root. It finds the
 * back and clear buttons, the search field, a filter area and the result list. It also finds the
 * title views and FlowLayouts of the filter groups. A missing id leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;
import com.welrovan.theme.store.util.FlowLayout;

/** Binding of layout/theme_lib_search_layout.xml, the store's search. */
public class ThemeLibSearchBinding extends ViewDataBinding {

    public final View backButton;
    public final View clearButton;
    public final EditText searchEdit;
    public final View filterLayout;
    public final RecyclerView resultList;
    /**
     * Only four filter groups have a title field here: style, shape, life and other. Color has a
     * FlowLayout but no title.
     */
    public final TextView popFilterStyleTitle;
    public final TextView popFilterShapeTitle;
    public final TextView popFilterLifeTitle;
    public final TextView popFilterOtherTitle;
    /**
     * The views at these five ids must be FlowLayouts; any other type throws ClassCastException
     * when the binding is built.
     */
    public final FlowLayout popFilterStyleFl;
    public final FlowLayout popFilterShapeFl;
    public final FlowLayout popFilterColorFl;
    public final FlowLayout popFilterLifeFl;
    public final FlowLayout popFilterOtherFl;

    public ThemeLibSearchBinding(View root) {
        super(null, root, 0);
        backButton = root.findViewById(R.id.back_button);
        clearButton = root.findViewById(R.id.clear_button);
        searchEdit = root.findViewById(R.id.search_edit);
        filterLayout = root.findViewById(R.id.filter_layout);
        resultList = root.findViewById(R.id.result_list);
        popFilterStyleTitle = root.findViewById(R.id.pop_filter_style_title);
        popFilterShapeTitle = root.findViewById(R.id.pop_filter_shape_title);
        popFilterLifeTitle = root.findViewById(R.id.pop_filter_life_title);
        popFilterOtherTitle = root.findViewById(R.id.pop_filter_other_title);
        popFilterStyleFl = root.findViewById(R.id.pop_filter_style_fl);
        popFilterShapeFl = root.findViewById(R.id.pop_filter_shape_fl);
        popFilterColorFl = root.findViewById(R.id.pop_filter_color_fl);
        popFilterLifeFl = root.findViewById(R.id.pop_filter_life_fl);
        popFilterOtherFl = root.findViewById(R.id.pop_filter_other_fl);
    }
}
