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

import com.model.s10.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import services.MusicNotificationListenerService;
import settings.AllSupportAudioAppActivity;

@RunWith(RobolectricTestRunner.class)
public class MusicControlViewTest {

    private static ShadowAudioManager audio() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class));
    }

    private static List<Integer> keys() {
        List<Integer> keys = new ArrayList<>();
        for (KeyEvent event : audio().getDispatchedMediaKeyEvents()) {
            keys.add(event.getAction() == KeyEvent.ACTION_DOWN ? event.getKeyCode() : -event.getKeyCode());
        }
        return keys;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void playButtonSendsPlayPauseAndShowsWhatPlays() {
        MusicPlayComponentView play = open().findViewById(R.id.music_play);
        assertEquals(R.drawable.ic_music_play, shadowOf(play.playButton.getBackground()).getCreatedFromResId());
        audio().setIsMusicActive(true);
        play.playButton.performClick();
        assertEquals(List.of(85, -85), keys());
        assertEquals(R.drawable.ic_music_pause, shadowOf(play.playButton.getBackground()).getCreatedFromResId());
        audio().setIsMusicActive(false);
    }

    @Test
    public void skipsOnlyWithNotificationAccessAndAConnectedListener() {
        ControlCenterPanel panel = open();
        panel.findViewById(R.id.music_next).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextStarted().getAction());

        grantNotificationAccess();
        PreferenceManager.getDefaultSharedPreferences(panel.context).edit().putString(AllSupportAudioAppActivity.PLAYER, "org.example.music").apply();
        MusicNotificationListenerService service = Robolectric.buildService(MusicNotificationListenerService.class).create().get();
        panel.refresh();
        panel.findViewById(R.id.music_next).performClick();
        assertEquals(List.of(), keys());
        service.onListenerConnected();
        panel.refresh();
        panel.findViewById(R.id.music_next).performClick();
        panel.findViewById(R.id.music_prev).performClick();
        service.onListenerDisconnected();
        assertEquals(List.of(87, -87, 88, -88), keys());
    }

    @Test
    public void cardPicksAPlayerAndThenOpensIt() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName player = new ComponentName("org.example.music", "org.example.music.Main");
        pm.addActivityIfNotPresent(player).nonLocalizedLabel = "Music";
        IntentFilter audio = new IntentFilter(Intent.ACTION_VIEW);
        audio.addCategory(Intent.CATEGORY_DEFAULT);
        audio.addDataType("audio/*");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(player, audio);
        pm.addIntentFilterForActivity(player, main);
        grantNotificationAccess();
        ControlCenterPanel panel = open();
        MusicControlView music = panel.findViewById(R.id.cc_music);
        music.performClick();

        Intent chooser = nextStarted();
        assertTrue(chooser.getBooleanExtra("isOpenByCenter", false));
        AllSupportAudioAppActivity activity = Robolectric.buildActivity(AllSupportAudioAppActivity.class, chooser).setup().get();
        shadowOf((ListView) activity.findViewById(android.R.id.list)).performItemClick(0);
        assertTrue(activity.isFinishing());
        assertEquals(player, nextStarted().getComponent());

        panel.refresh();
        assertEquals("Music", ((android.widget.TextView) music.findViewById(R.id.music_title)).getText().toString());
        music.performClick();
        assertEquals(player, nextStarted().getComponent());
    }
}
