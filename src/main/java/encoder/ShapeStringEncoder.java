package encoder;

import android.app.Activity;
import android.widget.Toast;

import com.model.launcher.Launcher;
import com.model.s.launcher.util.AppUtil;
import com.model.s10.launcher.R;

import iconshape.FilterMode;
import prime.PrimeUpgradeDialog;

/**
 * The gates in front of the launcher's locked features and edits, the time of the last "rate us"
 * tap, and the names icon shapes are saved under.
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

    /** The name a shape is saved under: "" for the theme's own, else its name in lower case. */
    public static String encode(FilterMode mode) {
        return mode == FilterMode.DEFAULT ? "" : mode.name().toLowerCase(java.util.Locale.ROOT);
    }

    /** Renews the store's Prime flag when the store comes back, in case Prime was bought meanwhile. */
    public static void refresh(Activity activity) {
        PrimeUpgradeDialog.primeUser = AppUtil.isPrimeUser(activity);
    }
}
