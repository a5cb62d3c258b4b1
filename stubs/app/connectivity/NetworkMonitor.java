/* Glide's DefaultConnectivityMonitor, renamed. */
package app.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.holder.ObjectPair;

public class NetworkMonitor {
    public boolean isConnected;
    public ObjectPair listener;

    public static boolean checkConnected(Context context) {
        // Glide catches a RuntimeException from getActiveNetworkInfo and reports connected; this
        // stub lets it propagate.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
