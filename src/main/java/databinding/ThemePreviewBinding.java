/*
 * Finds a theme preview page's views by id when built from the inflated root. It finds the top bar
 * with back, name and like views, the wallpaper image and preview list, the customize and apply
 * buttons, a fragment container and an apply progress view. A missing id leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.model.s10.launcher.R;

/** Binding of layout/theme_preview_layout.xml, a theme's preview. */
public class ThemePreviewBinding extends ViewDataBinding {

    public final View rootLayout;
    public final View topBar;
    public final View backButton;
    public final TextView themeNameText;
    /**
     * Unlike the plain View buttons, likeButton is typed as an ImageView, so the view at
     * like_button must be one, or construction throws ClassCastException.
     */
    public final ImageView likeButton;
    public final TextView likeCountText;
    public final ImageView wallpaperImage;
    public final RecyclerView previewList;
    public final View customizeButton;
    public final View applyButton;
    public final View fragmentContainer;
    public final View applyProgress;

    public ThemePreviewBinding(View root) {
        super(null, root, 0);
        // rootLayout is the inflated root itself, not a child found by id.
        rootLayout = root;
        topBar = root.findViewById(R.id.top_bar);
        backButton = root.findViewById(R.id.back_button);
        themeNameText = root.findViewById(R.id.theme_name_text);
        likeButton = root.findViewById(R.id.like_button);
        likeCountText = root.findViewById(R.id.like_count_text);
        wallpaperImage = root.findViewById(R.id.wallpaper_image);
        previewList = root.findViewById(R.id.preview_list);
        customizeButton = root.findViewById(R.id.customize_button);
        applyButton = root.findViewById(R.id.apply_button);
        fragmentContainer = root.findViewById(R.id.fragment_container);
        applyProgress = root.findViewById(R.id.apply_progress);
    }
}
