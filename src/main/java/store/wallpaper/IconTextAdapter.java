/*
 * Binds IconItem entries to icon_text_item rows, filling each row's text view with the label and
 * its image view with the drawable.
 */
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
    public final ItemListHelper helper;
    public final int layoutRes;

    public IconTextAdapter(ItemListHelper helper, Context context, ArrayList items) {
        super(context, R.layout.icon_text_item, items);
        this.helper = helper;
        this.layoutRes = R.layout.icon_text_item;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A null root with attachToRoot false means the root's layout_* attributes are not
            // applied, and helper.inflater must be set first.
            view = helper.inflater.inflate(layoutRes, null, false);
        }

        IconItem item = (IconItem) getItem(position);
        ((TextView) view.findViewById(R.id.text)).setText(item.label);

        ImageView icon = view.findViewById(R.id.icon);
        // The image is cleared first, so if setting the new drawable throws, a recycled row shows
        // no icon rather than the previous row's.
        icon.setImageDrawable(null);

        try {
            icon.setImageDrawable(item.icon);
        } catch (Exception ignored) {
        }

        return view;
    }
}
