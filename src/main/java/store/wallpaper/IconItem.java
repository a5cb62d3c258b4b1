/*
 * Holds an icon drawable, its display label and a key; ItemListHelper.containsKey matches items by
 * key.
 */
package store.wallpaper;

import android.graphics.drawable.Drawable;

public final class IconItem {

    public final Drawable icon;
    public final String label;
    public final String key;

    public IconItem(Drawable icon, String label, String key) {
        this.icon = icon;
        this.label = label;
        this.key = key;
    }
}
