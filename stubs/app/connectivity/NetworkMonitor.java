/* Glide's DefaultConnectivityMonitor, renamed. */
package app.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.billingclient.api.g0_2;

public class NetworkMonitor {
    public boolean isConnected;
    public g0_2 listener;

    public static boolean checkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
