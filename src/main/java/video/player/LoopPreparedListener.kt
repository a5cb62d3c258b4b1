/*
 * Once the player is prepared, starts playback, marks the owner as prepared and sets the player to
 * loop.
 */
package video.player

import android.media.MediaPlayer

class LoopPreparedListener(val owner: VideoPlayerView) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        val owner = this.owner
        player.start()
        owner.isPrepared = true
        player.isLooping = true
    }
}
