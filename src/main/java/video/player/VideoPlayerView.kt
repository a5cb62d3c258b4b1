package video.player

import android.media.MediaPlayer
import android.os.Build
import android.view.SurfaceHolder
import android.view.SurfaceView
import compat.ApiCompat

class VideoPlayerView(val surfaceView: SurfaceView) {
    var isPrepared = false
    var mediaPlayer: MediaPlayer? = null
    var surfaceHolder: SurfaceHolder? = null

    fun setUp() {
        // Each call releases the player and replaces it with a fresh, unprepared instance.
        val previous = mediaPlayer
        previous?.release()
        mediaPlayer = MediaPlayer()
        val holder = surfaceView.holder
        // This re-attaches a surface remembered from an earlier surfaceChanged, because a new
        // player starts with no display.
        if (surfaceHolder != null) {
            val player = mediaPlayer
            player!!.setDisplay(surfaceHolder)
        }
        // One callback serves every later player, since it reads the current one.
        if (previous == null) {
            holder.addCallback(SurfaceCallback(this))
        }
    }

    fun seekTo(position: Long) {
        // API 26 and up go through ApiCompat with the Long position. Older levels only take an
        // Int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val player = mediaPlayer
            // Before setUp there is no player, and the seek does nothing.
            if (player != null) {
                ApiCompat.seekTo(player, position)
            }
        } else {
            val player = mediaPlayer
            if (player != null) {
                // Positions above Int.MAX_VALUE wrap when converted to Int.
                player.seekTo(position.toInt())
            }
        }
    }
}
