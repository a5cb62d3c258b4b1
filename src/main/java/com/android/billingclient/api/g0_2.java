package com.android.billingclient.api;

/** An edge of the pic-motion mesh: its two end points (the app's own class, placed here). */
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
