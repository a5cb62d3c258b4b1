package com.android.billingclient.api;

/**
 * Two objects, b and c: an edge of the pic-motion mesh (its two end points), or a request tracker
 * and the lock it restarts its requests under.
 */
public class g0_2 {
    public Object b;
    public Object c;

    public g0_2(android.content.Context context) {
        this.b = context;
    }

    public g0_2(Object b, Object c, boolean unused) {
        this.b = b;
        this.c = c;
    }
}
