/*
 * Holds the context, the inflater used by IconTextAdapter and an index that starts at 0, and
 * offers a key lookup over IconItem lists.
 */
package store.wallpaper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import java.util.ArrayList;

public final class ItemListHelper {
    public Context context;
    public LayoutInflater inflater;
    public int index = 0;

    /**
     * The scan is linear; an empty list returns false, and TextUtils.equals treats two null keys
     * as equal.
     */
    public static boolean containsKey(ArrayList list, IconItem target) {
        for (IconItem item : (ArrayList<IconItem>) list) {
            if (TextUtils.equals(item.key, target.key)) {
                return true;
            }
        }
        return false;
    }
}
