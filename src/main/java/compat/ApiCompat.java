package compat;

import android.media.MediaPlayer;

/**
 * Calls that need API 26 or later.
 */
public final class ApiCompat {

    public static void seekTo(MediaPlayer player, long position) {
        player.seekTo(position, MediaPlayer.SEEK_CLOSEST);
    }
}
