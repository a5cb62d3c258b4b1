package progress;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/** Checks of the store: the network, and whether the lock screen takes its own wallpaper. */
public final class StoreUtils {

    private StoreUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isLockWallpaperSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
