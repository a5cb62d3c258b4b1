/*
 * Runs one of three jobs chosen by mode, casting target to the type that job needs. Mode 0 hides
 * the wallpaper wall's loading view and refreshes its adapter. Mode 12 copies a time range of a
 * video into an MPEG-4 file without re-encoding, and reports progress, completion or error to the
 * request's MultiTypeHolder. Any other mode finishes the theme apply activity.
 */
package app.clicks;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.View;

import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.welrovan.theme.store.ThemeApplyActivity;

import java.io.IOException;
import java.nio.ByteBuffer;

import app.wrapper.MultiTypeHolder;
import transcode.VideoFrameRequest;

/** Runnable (target, mode): 0 shows the wall's imported photos, 12 exports a clip, 15 closes the theme page. */
public final class MediaJobRunnable implements Runnable {
    private final Object target;
    private final int mode;

    public MediaJobRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            WallpaperWallPreviewActivity activity = (WallpaperWallPreviewActivity) ((ActionRunnable) target).getOwner();
            activity.binding.loadingView.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
        } else if (mode == 12) {
            VideoFrameRequest request = (VideoFrameRequest) target;
            MultiTypeHolder listener = (MultiTypeHolder) request.resultListener;
            // The clip is cut between the chosen start and end (ms) without re-encoding: from the
            // sync sample at or before the start, up to the end.
            MediaExtractor extractor = new MediaExtractor();
            MediaMuxer muxer = null;
            try {
                // A content Uri takes precedence over a file path.
                if (request.inputUri != null) {
                    extractor.setDataSource(request.context, request.inputUri, null);
                } else {
                    extractor.setDataSource(request.srcPath);
                }
                if (extractor.getTrackCount() == 0) {
                    throw new IOException("No track to clip");
                }
                // If creating the muxer throws, muxer stays null and the finally block skips its
                // release.
                muxer = new MediaMuxer(request.destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                int[] tracks = new int[extractor.getTrackCount()];
                int bufferSize = 0;
                // Every track is selected and added, so audio and video are copied together. The
                // buffer is as large as the biggest KEY_MAX_INPUT_SIZE any track declares.
                for (int i = 0; i < tracks.length; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    extractor.selectTrack(i);
                    tracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
                // trimStart and trimEnd are in milliseconds, so 2000 to 5000 ms becomes 2,000,000
                // to 5,000,000 µs.
                long startUs = request.trimStart * 1000, endUs = request.trimEnd * 1000;
                // Seeking to the previous sync sample keeps the first frame decodable, so the
                // output may begin slightly before trimStart.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                muxer.start();
                // Without a declared size, a 1 MiB buffer (1 << 20 bytes) is used.
                ByteBuffer buffer = ByteBuffer.allocate(bufferSize > 0 ? bufferSize : 1 << 20);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                long firstUs = -1;
                // The loop ends when samples run out (a negative size) or at the first sample at
                // or after endUs.
                while ((info.size = extractor.readSampleData((ByteBuffer) buffer.clear(), 0)) >= 0 && extractor.getSampleTime() < endUs) {
                    long time = extractor.getSampleTime();
                    // Times are shifted so that the first written sample sits at 0. A first sample
                    // at 1,900,000 µs turns 2,400,000 into 500,000.
                    firstUs = firstUs < 0 ? time : firstUs;
                    info.presentationTimeUs = time - firstUs;
                    info.flags = extractor.getSampleFlags();
                    muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                    // Samples before trimStart count as 0. With the range above, a sample at
                    // 3,500,000 µs gives 0.5. Math.max(1, ...) avoids dividing by zero when start
                    // equals end.
                    listener.onProgress(Math.max(0, time - startUs) / (double) Math.max(1, endUs - startUs));
                    extractor.advance();
                }
                muxer.stop();
                listener.onProgress(1.0);
                listener.onVideoClipReady();
            } catch (Exception e) {
                // Any failure, including a source with no tracks, reaches onVideoError instead of
                // onVideoClipReady.
                listener.onVideoError(e);
            } finally {
                // The extractor is released on every path.
                extractor.release();
                if (muxer != null) {
                    muxer.release();
                }
            }
        } else {
            ((ThemeApplyActivity) ((MultiTypeHolder) target).getTarget()).finish();
        }
    }
}
