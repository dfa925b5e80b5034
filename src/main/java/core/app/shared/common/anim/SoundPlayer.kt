package core.app.shared.common.anim

import android.media.MediaPlayer

/** The one player of the lottery's reward sound: created on first play, released when the page's view goes. */
object SoundPlayer {
    var player: MediaPlayer? = null
}
