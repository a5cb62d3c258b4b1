package com.videoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoClipTest {

    @Test
    public void aPickedVideoGivesTheClipItsFirstThirtySecondsWhichTheBarsMove() {
        VideoClipActivity clip = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(clip).getNextStartedActivityForResult();
        assertEquals(VideoSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        Uri video = Uri.parse("content://media/external/video/media/7");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip, video),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "45000");
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(video);
        shadowOf(clip).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImageSelectorActivity.EXTRA_RESULT, picked));
        assertEquals(video, clip.videoUri);
        assertNull(clip.videoPath);
        assertEquals(45000, clip.videoDuration);
        assertEquals(30000, clip.clipEnd);

        clip.binding.startBar.setProgress(5000);
        assertEquals(5000, clip.clipStart);
        assertEquals("5.0s to 30.0s", clip.binding.clipTime.getText().toString());
        clip.binding.fullScreen.setChecked(false);
        assertTrue(!clip.isFullScreen);

        clip.binding.exportProgress.setVisibility(View.VISIBLE);
        clip.onClipFinished();
        assertEquals(View.GONE, clip.binding.exportProgress.getVisibility());
    }

    @Test
    public void noPickedVideoClosesTheClipScreen() {
        VideoClipActivity clip = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(clip).getNextStartedActivityForResult();
        shadowOf(clip).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(clip.isFinishing());
    }
}
