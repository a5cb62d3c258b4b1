/*
 * Tests the image and video selectors and the video clip screen against a fake media store and a
 * fake media extractor. Media answers every query with the same two rows, ordered by the sort
 * asked for. loaded() registers Media before the selector starts, waits for the grid's adapter and
 * lays out the grid so its children can be clicked. The clip test runs from picking a video to
 * exporting a clip: first with no tracks, so the export fails, then with tracks read through
 * SecondSamples.
 */
package com.gallery.imageselector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.android.wallpaperpicker.WallpapersTest;
import com.model.s10.launcher.R;
import com.videoclip.VideoClipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import kkwidget.PhotoWidgetsTest;

@RunWith(RobolectricTestRunner.class)
public class MediaSelectTest {

    /** The media store with two pictures or videos, ids 2 (newer) and 1, in the order asked for. */
    public static class Media extends PhotoWidgetsTest.Photos {
        /**
         * Every row holds four values, so the caller's projection must name exactly four columns;
         * MatrixCursor.addRow throws on any other count.
         */
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] newer = {"/sdcard/b.jpg", "b.jpg", 20L, 2L};
            Object[] older = {"/sdcard/a.jpg", "a.jpg", 10L, 1L};
            // Only a sort order ending in DESC puts the newer row first; any other order puts the
            // older row first.
            boolean newestFirst = order.endsWith("DESC");
            cursor.addRow(newestFirst ? newer : older);
            cursor.addRow(newestFirst ? older : newer);
            return cursor;
        }
    }

    private static <T extends ImageSelectorActivity> T loaded(ActivityController<T> controller) throws Exception {
        // The provider is registered under the media store's authority before setup, so the
        // selector's first query reaches it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        T selector = controller.setup().get();
        WallpapersTest.await(() -> selector.adapter != null);
        // Measuring and laying out at 1000×1000 creates the grid's children, which the clicks
        // need.
        selector.grid.measure(0, 0);
        selector.grid.layout(0, 0, 1000, 1000);
        return selector;
    }

    @Test
    public void theImageGridLoadsNewestFirstAndConfirmReturnsTheChosenPictures() throws Exception {
        ImageSelectorActivity selector = loaded(Robolectric.buildActivity(ImageSelectorActivity.class));
        assertEquals("b.jpg", selector.imageList.get(0).name);
        // Tapping the second cell, then the first cell twice, is expected to leave only id 1
        // chosen: the repeat tap undoes the first cell's choice.
        selector.grid.getChildAt(1).performClick();
        selector.grid.getChildAt(0).performClick();
        selector.grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(selector.hintShowing);
        selector.findViewById(R.id.confirm).performClick();
        ArrayList<Uri> chosen = shadowOf(selector).getResultIntent().getParcelableArrayListExtra(ImageSelectorActivity.EXTRA_RESULT);
        // Chosen pictures come back as media-store content URIs built from their ids.
        assertEquals("[content://media/external/images/media/1]", chosen.toString());
    }

    @Test
    public void anEmptyGalleryHidesTheConfirmPanelAndVideosComeFromTheSystemPicker() throws Exception {
        // No provider is registered in this test, so the image selector is expected to find
        // nothing and hide its confirm panel.
        ImageSelectorActivity images = Robolectric.buildActivity(ImageSelectorActivity.class).setup().get();
        WallpapersTest.await(() -> images.bottomPanel.getVisibility() == View.GONE);
        VideoSelectorActivity videos = Robolectric.buildActivity(VideoSelectorActivity.class).setup().get();
        // The video selector hands off to the system picker after setup, so the test waits for
        // that request. The picked URI comes back in the same result list.
        WallpapersTest.await(() -> shadowOf(videos).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(videos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri video = Uri.parse("content://media/external/video/media/9");
        shadowOf(videos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));
        assertEquals("[" + video + "]", shadowOf(videos).getResultIntent().getParcelableArrayListExtra(ImageSelectorActivity.EXTRA_RESULT).toString());
    }

    @Test
    @Config(shadows = SecondSamples.class)
    public void theClipScreenTakesOneVideoFromTheSelectorAndExportsTheClip() throws Exception {
        VideoClipActivity back = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        back.binding.backButton.performClick();
        assertTrue(back.isFinishing());

        VideoClipActivity clip = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        // The clip screen asks for a video as soon as it starts. The selector is run with that
        // very intent, and its result is passed back.
        ShadowActivity.IntentForResult pick = shadowOf(clip).getNextStartedActivityForResult();
        Uri video = Uri.parse("content://media/external/video/media/1");
        // Robolectric keys metadata by data source, built here from the same context and URI the
        // clip screen is expected to use: 45 s long, 640×360.
        DataSource source = DataSource.toDataSource(clip, video);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "45000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        VideoSelectorActivity selector = loaded(Robolectric.buildActivity(VideoSelectorActivity.class, pick.intent));
        selector.grid.getChildAt(0).performClick();
        selector.grid.getChildAt(1).performClick();
        selector.findViewById(R.id.confirm).performClick();
        shadowOf(clip).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // Of the two taps, only the video with id 1 is expected to arrive. The default clip end
        // stops at 30 s of the 45 s video.
        assertEquals(video, clip.videoUri);
        assertEquals(45000, clip.videoDuration);
        assertEquals(30000, clip.clipEnd);

        clip.binding.startBar.setProgress(5000);
        assertEquals("5.0s to 30.0s", clip.binding.clipTime.getText().toString());
        // Ending at 7 s after starting at 5 s makes a 2 s clip, shorter than allowed, so export
        // only shows a toast.
        clip.binding.endBar.setProgress(7000);
        clip.binding.exportButton.performClick();
        assertEquals("A clip lasts 3 to 30 seconds", ShadowToast.getTextOfLatestToast());
        // 5 s to 30 s is allowed, but with no tracks added yet the export is expected to fail,
        // hide the mask and show a toast.
        clip.binding.endBar.setProgress(30000);
        clip.binding.exportButton.performClick();
        WallpapersTest.await(() -> clip.binding.exportMask.getVisibility() == View.GONE);
        assertEquals("The clip could not be saved", ShadowToast.getTextOfLatestToast());

        // A video track of 3-byte samples, then a sound track whose samples are smaller.
        byte[] seconds = new byte[45 * 3];
        // Each byte is set from its index, so the saved bytes show which samples were kept.
        for (int i = 0; i < seconds.length; i++) {
            seconds[i] = (byte) i;
        }
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 360);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 3);
        ShadowMediaExtractor.addTrack(source, format, seconds);
        MediaFormat sound = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2);
        sound.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1);
        ShadowMediaExtractor.addTrack(source, sound, new byte[45]);
        clip.binding.exportButton.performClick();
        WallpapersTest.await(clip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // The saved file holds exactly video samples 5 to 29, which are bytes 15 to 89: the clip
        // from 5 s up to 30 s, with nothing from the sound track.
        assertArrayEquals(Arrays.copyOfRange(seconds, 5 * 3, 30 * 3), Files.readAllBytes(new File(clip.outputPath).toPath()));
    }

    /**
     * Robolectric's extractor, whose samples (the track's max input size each) last a second each. It
     * reads the first selected track only and, as a device does, refuses a sample larger than the buffer.
     */
    @Implements(MediaExtractor.class)
    public static class SecondSamples extends ShadowMediaExtractor {
        /**
         * Counts advances from the start; getSampleTime turns the count into microseconds, at one
         * second per sample.
         */
        private int sample;
        /**
         * The first selected track's format. Later selections are ignored, so only that track is
         * ever read.
         */
        private MediaFormat selected;

        @Implementation
        protected void selectTrack(int index) {
            if (selected == null) {
                selected = getTrackFormat(index);
                super.selectTrack(index);
            }
        }

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            // A sample is always the format's max input size, for example 3 bytes on the video
            // track.
            int size = selected.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
            if (buffer.capacity() < size) {
                throw new IllegalArgumentException("The sample does not fit the buffer");
            }
            // The parent extractor reads into a view of just the buffer's first size bytes, so it
            // cannot write more than one sample's worth.
            return super.readSampleData(buffer.slice(0, size), offset);
        }

        @Implementation
        protected boolean advance() {
            sample++;
            return super.advance();
        }

        @Implementation
        protected long getSampleTime() {
            return sample * 1000000L;
        }

        @Implementation
        protected void seekTo(long timeUs, int mode) {
            // Seeks forward only and ignores mode. It reads and advances until the sample time
            // reaches timeUs, so seekTo(5000000) from the start skips samples 0 to 4 and stops at
            // sample 5.
            ByteBuffer skipped = ByteBuffer.allocate(selected.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
            while (getSampleTime() < timeUs) {
                readSampleData(skipped, 0);
                advance();
            }
        }
    }
}
