package com.badlogic.gdx.math;

/**
 * The app's own arithmetic helper: (a + b) * c + d, such as rows times columns plus a header row.
 */
public final class a_2 {

    private a_2() {
    }

    public static int e(int a, int b, int c, int d) {
        return (a + b) * c + d;
    }
}
