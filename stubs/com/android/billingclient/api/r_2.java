/* Stand-in for Play Billing's queried product: id (a()) and type (b). */
package com.android.billingclient.api;

import app.clicks2.PolygonTriangulator;

public class r_2 {
    public final String id;
    public final String b;

    public r_2(PolygonTriangulator builder) {
        id = (String) builder.payload;
        b = (String) builder.extra;
    }

    public String a() {
        return id;
    }
}
