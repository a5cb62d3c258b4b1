/*
 * Tests the control-center music card and play buttons by recording the media key events the
 * shadow AudioManager sees. Play/pause is sent directly. Skipping needs a connected notification
 * listener with a chosen player. The card first asks for notification-listener access, then offers
 * a chooser of audio apps and launches the chosen player. Helpers from ControlCenterPanelTest open
 * the panel and grant access.
 */
package musicplayer;

import static com.welrovan.controlcenter.ControlCenterPanelTest.grantNotificationAccess;
import static com.welrovan.controlcenter.ControlCenterPanelTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.model.s10.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;

import java.util.ArrayList;
import java.util.List;

import services.MusicNotificationListenerService;
import settings.AllSupportAudioAppActivity;

@RunWith(RobolectricTestRunner.class)
public class MusicControlViewTest {

    /**
     * Shadow of the application's AudioManager, which keeps the dispatched media key events for
     * the whole test.
     */
    private static ShadowAudioManager audio() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class));
    }

    /** Key codes sent, negative for a release. */
    private static List<Integer> keys() {
        List<Integer> keys = new ArrayList<>();
        for (KeyEvent event : audio().getDispatchedMediaKeyEvents()) {
            // For example, a play/pause press and release give 85 then -85
            // (KEYCODE_MEDIA_PLAY_PAUSE).
            keys.add(event.getAction() == KeyEvent.ACTION_DOWN ? event.getKeyCode() : -event.getKeyCode());
        }
        return keys;
    }

    private static Intent nextStarted() {
        // Each call takes the next intent off the shadow's queue, so successive calls see
        // successive starts, and null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void playButtonSendsPlayPauseAndShowsWhatPlays() {
        MusicPlayComponentView play = open().findViewById(R.id.music_play);
        assertEquals(R.drawable.ic_music_play, shadowOf(play.playButton.getBackground()).getCreatedFromResId());
        // Music is reported active while the click is handled, so the button switches to the pause
        // icon. The flag is reset before the icon check, so the icon reflects the state read at
        // click time.
        audio().setIsMusicActive(true);
        play.playButton.performClick();
        audio().setIsMusicActive(false);
        assertEquals(List.of(85, -85), keys());
        assertEquals(R.drawable.ic_music_pause, shadowOf(play.playButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void skipsOnceTheListenerIsConnected() {
        grantNotificationAccess();
        ControlCenterPanel panel = open();
        // Stores which player the skip buttons target, before the service exists.
        PreferenceManager.getDefaultSharedPreferences(panel.context).edit().putString(AllSupportAudioAppActivity.PLAYER, "org.example.music").apply();
        MusicNotificationListenerService service = Robolectric.buildService(MusicNotificationListenerService.class).create().get();
        panel.refresh();
        panel.findViewById(R.id.music_next).performClick();
        // While the listener is created but not yet connected, next sends no keys.
        assertEquals(List.of(), keys());
        service.onListenerConnected();
        panel.refresh();
        panel.findViewById(R.id.music_next).performClick();
        panel.findViewById(R.id.music_prev).performClick();
        service.onListenerDisconnected();
        // Next then previous give KEYCODE_MEDIA_NEXT (87) and KEYCODE_MEDIA_PREVIOUS (88), each as
        // a press and a release; disconnecting afterwards leaves the recorded events in place.
        assertEquals(List.of(87, -87, 88, -88), keys());
    }

    @Test
    public void cardAsksForAccessThenPicksAPlayerAndOpensIt() throws Exception {
        ComponentName player = new ComponentName("org.example.music", "org.example.music.Main");
        // Registers a fake player activity labelled "Music"; the two filters below make it answer
        // audio VIEW intents and appear as a launcher entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(player).nonLocalizedLabel = "Music";
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (IntentFilter filter : new IntentFilter[] {new IntentFilter(Intent.ACTION_VIEW, "audio/*"), launcher}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(player, filter);
        }
        ControlCenterPanel panel = open();
        MusicControlView music = panel.findViewById(R.id.cc_music);
        music.performClick();
        // Without access, tapping the card opens the notification-listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextStarted().getAction());

        grantNotificationAccess();
        music.findViewById(R.id.music_title).performClick();
        AllSupportAudioAppActivity chooser = Robolectric.buildActivity(AllSupportAudioAppActivity.class, nextStarted()).setup().get();
        // Picking the first row must store the player, close the chooser and launch the player's
        // component.
        shadowOf((ListView) chooser.findViewById(android.R.id.list)).performItemClick(0);
        assertTrue(chooser.isFinishing());
        assertEquals(player, nextStarted().getComponent());
        panel.refresh();
        // After a refresh the card's title shows the chosen player's label, and tapping the card
        // launches that player again.
        assertEquals("Music", ((TextView) music.findViewById(R.id.music_title)).getText().toString());
        music.performClick();
        assertEquals(player, nextStarted().getComponent());
    }
}
