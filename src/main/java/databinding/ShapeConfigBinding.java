/*
 * Collects the shape config page's views by id when built from the inflated root. It finds the
 * back and apply buttons, a preview list, a shape pager with its page indicator and a scale seek
 * bar. It also finds two radio groups with their titles and buttons. The root itself serves as the
 * content layout. A missing id leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.model.s10.launcher.R;

/** Binding of layout/theme_preview_config_layout.xml, the shape config page. */
public class ShapeConfigBinding extends ViewDataBinding {
    public final View contentLayout;
    public final View backButton;
    public final View applyButton;
    public final RecyclerView recyclerView;
    public final ViewPager2 shapePager;
    public final LinearLayout pageIndicator;
    public final SeekBar scaleSeekBar;
    public final TextView coverTitle;
    public final RadioGroup coverRadioGroup;
    public final RadioButton allAppsRadio;
    public final RadioButton coverByThemeRadio;
    public final TextView strokeTitle;
    public final RadioGroup strokeRadioGroup;
    public final RadioButton strokeAutoFitRadio;
    public final RadioButton noneRadio;
    public final RadioButton translucentRadio;
    public final RadioButton strokeWhiteRadio;
    /**
     * Each typed field, such as this RadioButton, needs a view of that type at its id; any other
     * type throws ClassCastException when the binding is built.
     */
    public final RadioButton strokeMoreButton;

    public ShapeConfigBinding(View root) {
        super(null, root, 0);
        // contentLayout is the inflated root itself, not a child looked up by id.
        contentLayout = root;
        backButton = root.findViewById(R.id.shape_back);
        applyButton = root.findViewById(R.id.shape_apply);
        recyclerView = root.findViewById(R.id.shape_preview_list);
        shapePager = root.findViewById(R.id.shape_pager);
        pageIndicator = root.findViewById(R.id.page_indicator);
        scaleSeekBar = root.findViewById(R.id.scale_seek_bar);
        coverTitle = root.findViewById(R.id.cover_title);
        coverRadioGroup = root.findViewById(R.id.cover_radio_group);
        allAppsRadio = root.findViewById(R.id.all_apps_radio);
        // The field name and the id differ here: the button is found under cover_by_theme, without
        // the radio suffix.
        coverByThemeRadio = root.findViewById(R.id.cover_by_theme);
        strokeTitle = root.findViewById(R.id.stroke_title);
        strokeRadioGroup = root.findViewById(R.id.stroke_radio_group);
        // These ids are shorter than their field names: stroke_auto_fit, none, translucent and
        // stroke_white carry no radio suffix.
        strokeAutoFitRadio = root.findViewById(R.id.stroke_auto_fit);
        noneRadio = root.findViewById(R.id.none);
        translucentRadio = root.findViewById(R.id.translucent);
        strokeWhiteRadio = root.findViewById(R.id.stroke_white);
        strokeMoreButton = root.findViewById(R.id.stroke_more);
    }
}
