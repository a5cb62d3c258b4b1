/*
 * A control bar for music stream volume. Its range is the stream's maximum index, read from
 * AudioManager once when the view is built.
 */
package controlbar;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;

/** The music volume. */
public class VolumeControlView extends ControlBarView {

    private final AudioManager audioManager;

    public VolumeControlView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFF2196F3);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxValue = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    int readValue() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void applyValue() {
        // The flags are 0, so the system volume panel does not show and no sound plays when the
        // volume changes.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentValue, 0);
    }
}
