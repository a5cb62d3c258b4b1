package progress;

import android.os.AsyncTask;

/**
 * A download task whose ProgressOutputStream (mode 0) counts the bytes written and publishes the
 * running total.
 */
public abstract class DownloadTask extends AsyncTask<Object, Integer, Object> {

    public int bytesWritten;

    public static void postProgress(DownloadTask task, Integer[] values) {
        task.publishProgress(values);
    }
}
