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
    val mode: Int
) : FileOutputStream(file) {

    @Throws(IOException::class)
    public override fun write(buffer: ByteArray, offset: Int, count: Int) {
        // A mode of 0 needs a DownloadTask, and any other value needs a ThemeDownloadTask. A
        // mismatched task throws ClassCastException.
        when (mode) {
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
                val themeTask = task as ThemeDownloadTask
                val num: Int = themeTask.bytesWritten
                themeTask.bytesWritten = num + count
                ThemeDownloadTask.postProgress(themeTask, themeTask.bytesWritten)
            }
        }
    }
}
