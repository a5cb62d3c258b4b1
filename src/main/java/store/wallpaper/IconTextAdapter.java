package store.wallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.s10.launcher.R;

import java.util.ArrayList;

public final class IconTextAdapter extends ArrayAdapter {
    public final ItemListHelper holder;
    public final int layoutRes;

    public IconTextAdapter(ItemListHelper listAdapter, Context context, ArrayList items) {
        super(context, R.layout.icon_text_item, items);
        this.holder = listAdapter;
        this.layoutRes = R.layout.icon_text_item;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused as they come; only a null view is inflated, with no parent
        // attached.
        if (view == null) {
            view = holder.inflater.inflate(layoutRes, null, false);
        }

        IconItem item = (IconItem) getItem(i);
        ((TextView) view.findViewById(R.id.text)).setText(item.label);

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        // Cleared first so a recycled row never keeps the previous item's icon if the new one
        // fails.
        icon.setImageDrawable(null);

        // A failure here leaves the row without an icon but keeps the list drawing.
        try {
            icon.setImageDrawable(item.icon);
        } catch (Exception ignored) {
        }

        return view;
    }
}
