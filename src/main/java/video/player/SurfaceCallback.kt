/*
 * Whenever the surface changes, attaches the owner's current player to it and saves the holder, so
 * VideoPlayerView.setUp can attach later players.
 */
package video.player

import android.view.SurfaceHolder

class SurfaceCallback(val owner: VideoPlayerView) : SurfaceHolder.Callback {
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        val owner = this.owner
        val mediaPlayer = owner.mediaPlayer
        // Needs setUp to have run first; a null player throws here.
        mediaPlayer!!.setDisplay(holder)
        owner.surfaceHolder = holder
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}
