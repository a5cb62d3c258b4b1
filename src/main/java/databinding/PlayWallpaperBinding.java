/*
 * Reuses ThemeTabBinding's lookups on its root as they are and adds no fields.
 */
package databinding;

import android.view.View;

public class PlayWallpaperBinding extends ThemeTabBinding {

    public PlayWallpaperBinding(View root) {
        super(root);
    }
}
