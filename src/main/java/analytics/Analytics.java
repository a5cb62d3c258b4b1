package analytics;

import android.content.Context;

import com.lib.request.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

/**
 * The text files that the app downloads from its server (the search page's hot words and top sites),
 * and the store's events reported to the analytics service.
 */
public final class Analytics {

    private Analytics() {
    }

    /** The file of that name as last downloaded (com.lib.request.Request's cache), null when there is none. */
    public static File getFile(Context context, String name) {
        File file = new File(context.getCacheDir(), "request/" + name);
        return file.length() > 0 ? file : null;
    }

    /** The whole file as text, null when it cannot be read. */
    public static String readText(File file) {
        try {
            return FileUtils.readText(file);
        } catch (IOException e) {
            return null;
        }
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /** Ends the analytics session of a closed screen. */
    public static void release(Context context) {
        MobclickAgent.onKillProcess(context);
    }
}
