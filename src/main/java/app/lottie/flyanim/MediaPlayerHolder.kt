/*
 * Holds one process-wide MediaPlayer reference, which is null until some code assigns it.
 */
package app.lottie.flyanim

import android.media.MediaPlayer

object MediaPlayerHolder {
    var player: MediaPlayer? = null
}
