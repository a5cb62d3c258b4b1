/*
 * Stand-in for a Play Billing internal (not rebuilt): a log message; zzc() gives its bytes.
 */
package com.google.android.gms.internal.play_billing;

public abstract class zzhe {

    public abstract byte[] zzc();
}
