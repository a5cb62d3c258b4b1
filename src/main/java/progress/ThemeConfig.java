package progress;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import iconshape.FilterMode;
import theme.store.tab.ShapeItem;

/**
 * How a theme's icons are cut: shape, scale, stroke and whether all apps take the shape; loaded
 * from the values the theme preview saves when it applies a theme.
 */
public class ThemeConfig {

    public float scale = 1f;
    public int offset;
    public boolean enabled;
    public final Boolean[] coverFlags = {false};
    public FilterMode filterMode;
    public int selectedShapeIndex;
    public boolean autoFit;
    public int strokeColor;
    /** The theme's own shapes, before the built-in ones. */
    public final ArrayList<ShapeItem> shapeRefs = new ArrayList<>();

    public ThemeConfig(Context context, boolean load) {
        if (load) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            scale = prefs.getFloat("theme_content_size_scale", 1f);
            selectedShapeIndex = prefs.getInt("icon_theme_match", 0);
            autoFit = prefs.getBoolean("shape_stroke_color_auto_fit", false);
            strokeColor = prefs.getInt("shape_stroke_color", 0);
            coverFlags[0] = prefs.getBoolean("icon_shape_adapter_all_fpp", false);
            filterMode = FilterMode.of(prefs.getString("theme_icon_shape", ""));
        }
    }

    public void update(FilterMode mode) {
        filterMode = mode;
    }
}
