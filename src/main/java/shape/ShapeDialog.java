/*
 * Builds a single-choice list of every FilterMode's title above an OK button, with the given
 * mode's row checked. Titles are placed by ordinal, and getSelected maps the checked row back
 * through the same ordinal. The list order and the enum order therefore always agree.
 */
package shape;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.model.s10.launcher.R;

import app.clicks2.ClickHandler;

import iconshape.FilterMode;

/** The icon shapes to choose from; OK tells the listener, which reads getSelected(). */
public class ShapeDialog extends Dialog {
    public interface OnActionListener {
        void onAction();
    }

    public OnActionListener listener;
    public final ListView list;

    public ShapeDialog(Context context, FilterMode selected) {
        super(context);
        setTitle(R.string.icon_shape_title);
        String[] titles = new String[FilterMode.values().length];
        for (FilterMode mode : FilterMode.values()) {
            titles[mode.ordinal()] = context.getString(mode.title);
        }
        list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, titles));
        list.setItemChecked(selected.ordinal(), true);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new ClickHandler(this, 15));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 lets the list take the space that is left, so OK stays
        // visible below it.
        content.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(ok);
        setContentView(content);
    }

    public FilterMode getSelected() {
        // getCheckedItemPosition gives -1 when no row is checked, which would throw here; the
        // constructor checks the given mode's row.
        return FilterMode.values()[list.getCheckedItemPosition()];
    }
}
