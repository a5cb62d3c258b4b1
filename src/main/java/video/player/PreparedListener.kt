/*
 * Starts playback, marks the owner prepared, and loops playback, the same steps as
 * LoopPreparedListener.
 */
package video.player

import android.media.MediaPlayer

class PreparedListener(val owner: VideoPlayerView) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        val owner = this.owner
        player.start()
        owner.isPrepared = true
        player.isLooping = true
    }
}
