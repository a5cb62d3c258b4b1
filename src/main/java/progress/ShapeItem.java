package progress;

import android.os.AsyncTask;

/**
 * A download task whose ProgressOutputStream (mode 0) counts the bytes written and publishes the
 * running total.
 */
public abstract class ShapeItem extends AsyncTask<Object, Integer, Object> {

    public int bytesWritten;

    public static void postProgress(ShapeItem item, Integer[] values) {
        item.publishProgress(values);
    }
}
