package drawable;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.model.s10.launcher.R;

/** The plain shape an image shows while its picture loads, or when it has none. */
public class PlaceholderDrawable extends ColorDrawable {

    public PlaceholderDrawable(Context context) {
        super(context.getColor(R.color.store_placeholder));
    }

    public PlaceholderDrawable(ImageView view) {
        this(view.getContext());
    }
}
