package progress

import android.os.AsyncTask
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import themepreview.ThemeDownloadTask

// Counts the written bytes and reports the running total to the owning task.
public class ProgressOutputStream(
    val task: AsyncTask<*, *, *>,
    file: File,
    val it: Int
) : FileOutputStream(file) {

    @Throws(IOException::class)
    public override fun write(buffer: ByteArray, offset: Int, count: Int) {
        // An `it` of 0 needs a DownloadTask, and any other value needs a ThemeDownloadTask. A
        // mismatched task throws ClassCastException.
        when (it) {
            0 -> {
                // The bytes are written before the counter moves, so a failed write throws without
                // reporting progress.
                super.write(buffer, offset, count)
                val downloadTask = task as DownloadTask
                val num: Int = downloadTask.bytesWritten
                downloadTask.bytesWritten = num + count
                DownloadTask.postProgress(downloadTask, arrayOf(downloadTask.bytesWritten))
            }

            else -> {
                super.write(buffer, offset, count)
                val themePreviewTask = task as ThemeDownloadTask
                val num: Int = themePreviewTask.bytesWritten
                themePreviewTask.bytesWritten = num + count
                ThemeDownloadTask.postProgress(themePreviewTask, themePreviewTask.bytesWritten)
            }
        }
    }
}
