package download;

/** Hears a download's progress in percent. */
public interface DownloadProgressListener {
    void onProgress(int progress);
}
