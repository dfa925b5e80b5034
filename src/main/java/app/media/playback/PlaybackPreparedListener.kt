/*
 * Starts the BgmService's own media player as soon as a MediaPlayer reports it is prepared.
 */
package app.media.playback

import android.media.MediaPlayer
import app.bgm.BgmService

class PlaybackPreparedListener(val playerSource: BgmService) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        playerSource.mediaPlayer!!.start()
    }
}
