/* Stand-in for Play Billing's immutable list. */
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;

public class zzai<E> extends ArrayList<E> {
    public static <E> zzai<E> zzj(Collection<E> items) {
        zzai<E> list = new zzai<>();
        list.addAll(items);
        return list;
    }
}
