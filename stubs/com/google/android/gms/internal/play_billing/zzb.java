/* Stand-in for Play Billing's internal helper: a result's code, a warning. */
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public class zzb {
    public static BillingResult zze(Intent data, String tag) {
        return new BillingResult(data == null ? 6 : data.getIntExtra("RESPONSE_CODE", 6));
    }

    public static void zzk(String tag, String message) { Log.w(tag, message); }
}
