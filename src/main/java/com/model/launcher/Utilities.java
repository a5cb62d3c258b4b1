package com.model.launcher;

/**
 * Which launcher flavour this build is: this one is the S10 launcher.
 */
public final class Utilities {

    public static final boolean IS_S10_LAUNCHER = true;
    public static final boolean IS_CREATIVE_LAUNCHER = false;
    public static final boolean IS_S20_LAUNCHER = false;
    public static final boolean IS_XDROID_LAUNCHER = false;
    public static final boolean ATLEAST_MARSHMALLOW = android.os.Build.VERSION.SDK_INT >= 23;
    public static final boolean ATLEAST_R = android.os.Build.VERSION.SDK_INT >= 30;

    private Utilities() {
    }
}
