package encoder;

import android.app.Activity;
import android.widget.Toast;

import com.model.launcher.Launcher;
import com.model.s.launcher.util.AppUtil;
import com.model.s10.launcher.R;

/**
 * The gates in front of the launcher's locked features and edits, and the time of the last
 * "rate us" tap.
 */
public final class ShapeStringEncoder {

    public static long rateClickTime;

    private ShapeStringEncoder() {
    }

    /** A Prime feature is locked for a user who has not bought Prime; the user is told so. */
    public static boolean isFeatureLocked(Activity activity) {
        if (AppUtil.isPrimeUser(activity)) {
            return false;
        }
        Toast.makeText(activity, R.string.prime_feature_locked, Toast.LENGTH_SHORT).show();
        return true;
    }

    /** Edits wait while the home screen's desktop-lock dialog is open. */
    public static boolean isEditLocked(Activity activity) {
        return activity instanceof Launcher && ((Launcher) activity).isAlreadyOpenLockDialog;
    }
}
