/*
 * Lists sort choices and puts a check mark on the current one. values and titles are parallel
 * arrays: the row count comes from values, and each row shows the title at the same index. A row
 * is checked when its value equals selectedValue, so values {1,2,3} with selectedValue 2 checks
 * only row 1. titles must be at least as long as values.
 */
package app.themepreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.model.s10.launcher.R;

public final class SortOptionAdapter extends BaseAdapter {

    public final Context context;
    public final int[] values;
    public final int selectedValue;
    public final String[] titles;

    public SortOptionAdapter(Context context, int[] values, int selectedValue, String[] titles) {
        this.context = context;
        this.values = values;
        this.selectedValue = selectedValue;
        this.titles = titles;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.values.length;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.titles[position];
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // Recycled rows are rebound without inflating again.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.theme_sort_item_layout, viewGroup, false);
        }
        TextView textView = view.findViewById(R.id.titleId);
        CheckedTextView checkedTextView = view.findViewById(R.id.checkboxId);
        textView.setText(this.titles[position]);
        checkedTextView.setChecked(this.values[position] == this.selectedValue);
        return view;
    }
}
