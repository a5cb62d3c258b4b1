/*
 * Thin static wrappers over the AndroidX permission calls. All requests share one request code.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and asks for the runtime permissions of the built-in widgets.
 */
public final class PermissionHelper {

    public static final int REQUEST_CODE = 1001;

    private PermissionHelper() {
    }

    public static int checkReadCalendarPermission(Context context) {
        // This returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, not a boolean.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);
    }

    public static int checkCalendarPermission(Context context) {
        return checkReadCalendarPermission(context);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        // The answer arrives in the activity's onRequestPermissionsResult with request code 1001.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
