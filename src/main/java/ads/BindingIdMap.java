/*
 * Holds a static sparse array filled at class load with one entry, id 0 mapped to "_all".
 */
package ads;

import android.util.SparseArray;

public abstract class BindingIdMap {

    public static final SparseArray ids = new SparseArray(1);

    static {
        ids.put(0, "_all");
    }
}
