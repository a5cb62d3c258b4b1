package themepreview;

import android.os.AsyncTask;

/**
 * A theme download task whose ProgressOutputStream (any mode but 0) counts the bytes written and
 * publishes the running total.
 */
public abstract class ThemeDownloadTask extends AsyncTask<Object, Integer, Object> {

    public int bytesWritten;

    public static void postProgress(ThemeDownloadTask task, int bytes) {
        task.publishProgress(bytes);
    }
}
