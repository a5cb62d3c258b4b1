/*
 * Opens the system uninstall screen for a package named by the caller; the new-task flag lets a
 * context that is not an activity start it.
 */
package helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PackageHelper {

    private PackageHelper() {
    }

    /** Asks the system to uninstall the package. */
    public static void uninstall(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
