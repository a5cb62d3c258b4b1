/*
 * Writes through two ProgressOutputStreams, one bound to a DownloadTask and one to a
 * ThemeDownloadTask. It checks that each write reports the running byte total to its own task and
 * that the bytes reach the file.
 */
package progress;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import themepreview.ThemeDownloadTask;

@RunWith(RobolectricTestRunner.class)
public class ProgressOutputStreamTest {

    /**
     * Progress values from both tasks in arrival order; the theme task stores its values negated
     * so the two sources can be told apart.
     */
    private final List<Integer> published = new ArrayList<>();

    @Test
    public void eachWritePublishesTheRunningTotalToItsTask() throws Exception {
        DownloadTask shapeTask = new DownloadTask() {
            @Override protected Object doInBackground(Object... params) { return null; }
            @Override protected void onProgressUpdate(Integer... values) { published.add(values[0]); }
        };
        ThemeDownloadTask themeTask = new ThemeDownloadTask() {
            @Override protected Object doInBackground(Object... params) { return null; }
            @Override protected void onProgressUpdate(Integer... values) { published.add(-values[0]); }
        };
        File shapeFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shape.zip");
        try (ProgressOutputStream shapes = new ProgressOutputStream(shapeTask, shapeFile, 0);
             ProgressOutputStream themes = new ProgressOutputStream(themeTask, File.createTempFile("theme", ".apk"), 1)) {
            // Writes of 40 then 60 bytes give running totals of 40 and 100.
            shapes.write(new byte[100], 0, 40);
            shapes.write(new byte[100], 0, 60);
            themes.write(new byte[10], 0, 10);
        }
        // Delivers any progress updates posted to the main looper before the list is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(40, 100, -10), published);
        // The file holds every byte written: 40 + 60.
        assertEquals(100, shapeFile.length());
    }
}
