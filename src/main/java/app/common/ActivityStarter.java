package app.common;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.model.s10.launcher.R;

/**
 * Starts an activity, with a toast instead of a crash when nothing can open the intent.
 */
public final class ActivityStarter {

    private ActivityStarter() {
    }

    public static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
