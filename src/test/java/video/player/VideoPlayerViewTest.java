/*
 * Exercises VideoPlayerView with Robolectric's MediaPlayer and SurfaceView shadows. Preparing a
 * registered clip through LoopPreparedListener must leave the player playing in a loop. Seeks must
 * reach the player. Surface callbacks must hand the holder to the view, and calling setUp again
 * must release the old player.
 */
package video.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {

    @Test
    public void preparedVideoPlaysLoopedSeeksAndTakesTheSurface() throws Exception {
        SurfaceView surfaceView = new SurfaceView(RuntimeEnvironment.getApplication());
        VideoPlayerView video = new VideoPlayerView(surfaceView);
        video.setUp();
        MediaPlayer player = video.getMediaPlayer();
        // Registers a 5000 ms clip with no preparation delay, before setDataSource, so the shadow
        // player knows the clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        player.setDataSource("clip.mp4");
        player.setOnPreparedListener(new LoopPreparedListener(video));
        player.prepareAsync();
        // Idling runs the asynchronous prepare, which calls LoopPreparedListener.
        shadowOf(getMainLooper()).idle();
        assertTrue(video.isPrepared() && player.isPlaying() && player.isLooping());

        // The seek completes on the looper, after which the position reads 1200 ms.
        video.seekTo(1200);
        shadowOf(getMainLooper()).idle();
        assertEquals(1200, player.getCurrentPosition());

        SurfaceHolder holder = surfaceView.getHolder();
        // Fires surfaceChanged on every callback registered on the fake holder, as a real surface
        // change would.
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceChanged(holder, 0, 320, 180);
        }
        assertSame(holder, video.getSurfaceHolder());

        // A second setUp releases the first player and keeps the one surface callback.
        video.setUp();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(1, shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks().size());
    }
}
