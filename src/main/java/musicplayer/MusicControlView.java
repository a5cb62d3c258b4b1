package musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clicks.MultiScreenClickListener;
import app.clicks2.ClickHandler;
import app.rahmen.widget.ActionClickListener;
import com.model.s10.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import musiccontrol.MusicControlCallback;
import settings.AllSupportAudioAppActivity;

/**
 * The control centre's music card: the chosen player, previous, play/pause and next. Mode 1: no
 * player is chosen; 2: one is; 3: and the notification listener is connected, so keys reach it.
 */
public class MusicControlView extends LinearLayout {

    public MusicControlCallback musicCallback;
    public int mode = 1;
    private final TextView title;
    private final MusicPlayComponentView playComponent;

    public MusicControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.music_control_view, this);
        title = findViewById(R.id.music_title);
        playComponent = findViewById(R.id.music_play);
        setOnClickListener(new ActionClickListener(this, 6));
        title.setOnClickListener(new ClickHandler(this, 3));
        findViewById(R.id.music_prev).setOnClickListener(new MultiScreenClickListener(this, 8));
        findViewById(R.id.music_next).setOnClickListener(new app.clicks.ActionClickListener(this, 4));
    }

    public void update() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        String player = prefs.getString(AllSupportAudioAppActivity.PLAYER, null);
        mode = player == null ? 1 : ((ControlCenterPanel) musicCallback.owner).musicService == null ? 2 : 3;
        if (player == null) {
            title.setText(R.string.music_choose_player);
        } else {
            title.setText(prefs.getString(AllSupportAudioAppActivity.PLAYER_LABEL, player));
        }
        // Without a player the title picks one; with one, a tap on it opens the player as the card does.
        title.setClickable(player == null);
        playComponent.updateIcon();
    }
}
