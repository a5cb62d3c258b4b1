/* Glide's GroupedLinkedMap entry, renamed. */
package recycle;

import java.util.ArrayList;

public class LinkedEntry {
    public final Object key;
    public ArrayList values;
    public LinkedEntry prev = this, next = this;

    public LinkedEntry(Object key) { this.key = key; }
}
