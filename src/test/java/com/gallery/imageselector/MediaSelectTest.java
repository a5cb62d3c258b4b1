package com.gallery.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.wallpaperpicker.WallpapersTest;
import com.model.s10.launcher.R;
import com.videoclip.VideoClipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import kkwidget.PhotoWidgetsTest;

@RunWith(RobolectricTestRunner.class)
public class MediaSelectTest {

    /** The media store with two pictures or videos, ids 2 (newer) and 1. */
    public static class Media extends PhotoWidgetsTest.Photos {
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {"/sdcard/b.jpg", "b.jpg", 20L, 2L});
            cursor.addRow(new Object[] {"/sdcard/a.jpg", "a.jpg", 10L, 1L});
            return cursor;
        }
    }

    @Before
    public void media() {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    private static <T extends ImageSelectorActivity> T loaded(ActivityController<T> controller) throws Exception {
        T selector = controller.setup().get();
        WallpapersTest.await(() -> selector.adapter != null);
        selector.grid.measure(0, 0);
        selector.grid.layout(0, 0, 1000, 1000);
        return selector;
    }

    @Test
    public void theImageGridLoadsNewestFirstAndConfirmReturnsTheChosenPictures() throws Exception {
        ImageSelectorActivity selector = loaded(Robolectric.buildActivity(ImageSelectorActivity.class));
        assertEquals("b.jpg", selector.imageList.get(0).name);
        selector.grid.getChildAt(1).performClick();
        selector.grid.getChildAt(0).performClick();
        selector.grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(selector.hintShowing);
        selector.findViewById(R.id.confirm).performClick();
        ArrayList<Uri> chosen = shadowOf(selector).getResultIntent().getParcelableArrayListExtra(ImageSelectorActivity.EXTRA_RESULT);
        assertEquals("[content://media/external/images/media/1]", chosen.toString());
    }

    @Test
    public void theClipScreenTakesOneVideoFromTheSelectorAndClipsItsFirstThirtySeconds() throws Exception {
        VideoClipActivity clip = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(clip).getNextStartedActivityForResult();
        Uri video = Uri.parse("content://media/external/video/media/1");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip, video), MediaMetadataRetriever.METADATA_KEY_DURATION, "45000");
        VideoSelectorActivity selector = loaded(Robolectric.buildActivity(VideoSelectorActivity.class, pick.intent));
        selector.grid.getChildAt(0).performClick();
        selector.grid.getChildAt(1).performClick();
        selector.findViewById(R.id.confirm).performClick();
        shadowOf(clip).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals(video, clip.videoUri);
        assertEquals(45000, clip.videoDuration);
        assertEquals(30000, clip.clipEnd);

        clip.binding.startBar.setProgress(5000);
        assertEquals(5000, clip.clipStart);
        assertEquals("5.0s to 30.0s", clip.binding.clipTime.getText().toString());
        clip.binding.fullScreen.setChecked(false);
        assertFalse(clip.isFullScreen);
    }
}
