/*
 * Finds a store theme cell's views by id when the binding is built from the inflated root: the
 * preview, the badge, the title, and the like button with its icon and count. A missing id leaves
 * its field null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;

/** Binding of layout/theme_latest_view_item.xml, a theme's cell in the store's grids. */
public class ItemBinding extends ViewDataBinding {

    public final ImageView previewImage;
    public final View badge;
    public final TextView titleText;
    public final View likeButton;
    public final ImageView likeIcon;
    public final TextView likeCount;

    public ItemBinding(View root) {
        // No binding component and no observed local fields are passed to the base binding.
        super(null, root, 0);
        previewImage = root.findViewById(R.id.preview_image);
        badge = root.findViewById(R.id.badge);
        titleText = root.findViewById(R.id.title_text);
        likeButton = root.findViewById(R.id.like_button);
        likeIcon = root.findViewById(R.id.like_icon);
        likeCount = root.findViewById(R.id.like_count);
    }
}
