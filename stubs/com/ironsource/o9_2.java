/* Stand-in for an ironSource internal (not rebuilt). */
package com.ironsource;

public class o9_2 {
    public void F() {
    }
}
