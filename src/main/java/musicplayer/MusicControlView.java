package musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ActivityStarter;
import com.model.s10.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import musiccontrol.MusicControlCallback;
import settings.AllSupportAudioAppActivity;

/**
 * The control centre's music card: the chosen player, previous, play/pause and next. Mode 1: no
 * player is chosen; 2: one is; 3: and the notification listener is connected, so keys reach it.
 */
public class MusicControlView extends LinearLayout implements View.OnClickListener {

    public MusicControlCallback musicCallback;
    public int mode = 1;
    private String player;
    private final TextView title;
    private final MusicPlayComponentView playComponent;

    public MusicControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.music_control_view, this);
        title = findViewById(R.id.music_title);
        playComponent = findViewById(R.id.music_play);
        setOnClickListener(this);
        findViewById(R.id.music_prev).setOnClickListener(this);
        findViewById(R.id.music_next).setOnClickListener(this);
    }

    public void update() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        player = prefs.getString(AllSupportAudioAppActivity.PLAYER, null);
        mode = player == null ? 1 : ((ControlCenterPanel) musicCallback.owner).musicService == null ? 2 : 3;
        if (player == null) {
            title.setText(R.string.music_choose_player);
        } else {
            title.setText(prefs.getString(AllSupportAudioAppActivity.PLAYER_LABEL, player));
        }
        playComponent.updateIcon();
    }

    // The card, previous and next: ActionClickListener (app.rahmen.widget) 6, ActionClickListener2 8
    // and ActionClickListener 4 once they build.
    @Override
    public void onClick(View v) {
        ControlCenterPanel panel = (ControlCenterPanel) musicCallback.owner;
        if (!ControlCenterPanel.isNotificationAccessGranted(panel.context)) {
            ControlCenterPanel.requestNotificationAccess(panel);
        } else if (v != this) {
            if (mode == 3) {
                panel.musicService.sendMusicKeyEvent(v.getId() == R.id.music_next ? KeyEvent.KEYCODE_MEDIA_NEXT : KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            }
        } else if (mode != 1) {
            panel.openPlayer(player);
        } else {
            ActivityStarter.start(panel.context, new Intent(panel.context, AllSupportAudioAppActivity.class)
                    .putExtra("isOpenByCenter", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            panel.closePanel();
        }
    }
}
