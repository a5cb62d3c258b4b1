/*
 * Stand-in for ironSource's process-lifecycle state (the SDK is not rebuilt).
 */
package com.ironsource;

public enum m8_2 {
    STARTED, RESUMED, PAUSED, STOPPED
}
