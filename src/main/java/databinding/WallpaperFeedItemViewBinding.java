/*
 * Finds a wallpaper feed item's thumbnail and its like area, count and icon by id when built from
 * the inflated root; a missing id leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.model.s10.launcher.R;

public class WallpaperFeedItemViewBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final View likeLayout;
    public final TextView likeCountText;
    public final ImageView likeIcon;

    public WallpaperFeedItemViewBinding(View root) {
        super(null, root, 0);
        thumbnail = root.findViewById(R.id.thumbnail);
        likeLayout = root.findViewById(R.id.like_layout);
        likeCountText = root.findViewById(R.id.like_count_text);
        likeIcon = root.findViewById(R.id.like_icon);
    }
}
