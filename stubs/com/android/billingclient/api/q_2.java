/* Stand-in for Play Billing's purchases-updated listener. */
package com.android.billingclient.api;

import java.util.List;

public interface q_2 {

    void f(i_2 result, List purchases);
}
