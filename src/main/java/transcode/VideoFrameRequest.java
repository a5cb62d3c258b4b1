/*
 * Holds the settings of one video export as plain fields. Only the source and destination paths
 * are fixed at construction; every other field keeps its default, such as null or zero, until a
 * caller sets it.
 */
package transcode;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ExecutorService;

import geometry.Dimension;
import scale.ScaleMode;

/** What a video export needs: source and destination, trim (ms), output size, rate and listeners. */
public class VideoFrameRequest {
    public final String srcPath;
    public final String destPath;
    public int frameRate;
    public ContentResolver contentResolver;
    public Context context;
    public Uri inputUri;
    public Object listener;
    public ScaleMode fillMode;
    public Dimension outputSize;
    public long trimStart;
    public long trimEnd;
    public Object resultListener;
    public ExecutorService executor;

    public VideoFrameRequest(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }
}
