/*
 * Builds a white, centered text button as the play/pause control and picks its background from
 * whether any music stream is active. Clicks go to a ClickHandler in mode 4. The static
 * sendMediaKey needs no view instance, because it reaches AudioManager through the application
 * context.
 */
package musicplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.clicks2.ClickHandler;
import com.model.launcher.LauncherApplication;
import com.model.s10.launcher.R;

/** Play/pause: sends the media key, then shows pause while music plays and play otherwise. */
public class MusicPlayComponentView extends FrameLayout {

    public final TextView playButton;

    public MusicPlayComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playButton = new TextView(context);
        playButton.setText(R.string.music_play_pause);
        playButton.setTextColor(Color.WHITE);
        playButton.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp, so it looks smaller on denser screens.
        playButton.setPadding(16, 16, 16, 16);
        addView(playButton);
        playButton.setOnClickListener(new ClickHandler(this, 4));
        // This sets the icon once at construction. Later playback changes show only when
        // updateIcon runs again, as MusicControlView.update does.
        updateIcon();
    }

    void updateIcon() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // isMusicActive reports music from any app, not only from the player chosen in the
        // settings.
        playButton.setBackgroundResource(audioManager.isMusicActive() ? R.drawable.ic_music_pause : R.drawable.ic_music_play);
    }

    /** Presses and releases a media key for the app that plays. */
    public static void sendMediaKey(int keyCode) {
        AudioManager audioManager = (AudioManager) LauncherApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        // The DOWN and UP events go out back to back with the same key code, so the player gets
        // one full press and release.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
