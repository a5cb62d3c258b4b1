/*
 * Static helpers. They build and show a plain upgrade dialog, read the chosen music player, show
 * toasts, log errors, and close streams while ignoring failures. They also read a video's display
 * size from its metadata, releasing the retriever whether or not reading succeeds.
 */
package prime;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.model.s10.launcher.R;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The dialog that offers the Prime upgrade, with the small helpers kept beside it. primeUser
 * mirrors the stored Prime state.
 */
public final class PrimeUpgradeDialog {

    public static boolean primeUser;

    public static AlertDialog create(Context context) {
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(context).setTitle(R.string.prime_upgrade_title)
                .setMessage(R.string.prime_features).setPositiveButton(android.R.string.ok, null).create();
    }

    public static void show(Context context) {
        create(context).show();
    }

    /** The music player chosen in the control centre's settings, null when none is. */
    public static String getAudioPlayerPackage(Context context) {
        // This reads the same preference key that MusicControlView uses to decide whether a player
        // is chosen.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString(settings.AllSupportAudioAppActivity.PLAYER, null);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void logError(Throwable error) {
        // The message is String.valueOf(error), so a null error logs the text "null".
        Log.e("Launcher", String.valueOf(error), error);
    }

    public static void closeInput(InputStream in) {
        try {
            // A null stream is skipped, and any exception from close is swallowed.
            if (in != null) in.close();
        } catch (Exception ignored) {
        }
    }

    public static void closeOutput(OutputStream out) {
        try {
            if (out != null) out.close();
        } catch (Exception ignored) {
        }
    }

    /** The video's width and height as shown, turned when it is recorded rotated. */
    public static Point getVideoSize(Context context, String path, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A file path takes priority, and the content uri is used only when the path is null.
            if (path != null) retriever.setDataSource(path);
            else retriever.setDataSource(context, uri);
            // If the metadata lacks a width or height, parseInt gets null and throws
            // NumberFormatException to the caller.
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A 1920x1080 clip recorded with rotation 90 returns 1080x1920. Any other rotation, or
            // none, keeps the stored order.
            boolean turned = "90".equals(rotation) || "270".equals(rotation);
            return turned ? new Point(height, width) : new Point(width, height);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
