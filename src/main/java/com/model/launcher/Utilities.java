package com.model.launcher;

/**
 * Which launcher flavour this build is: this one is the S10 launcher.
 */
public final class Utilities {

    public static final boolean IS_S10_LAUNCHER = true;
    public static final boolean IS_CREATIVE_LAUNCHER = false;
    public static final boolean IS_S20_LAUNCHER = false;
    public static final boolean IS_XDROID_LAUNCHER = false;
    public static final boolean IS_IOS_LAUNCHER = false;

    private Utilities() {
    }
}
