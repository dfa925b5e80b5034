package base.media.player

import androidx.media2.common.MediaItem

/**
 * A player's controller: tells its listeners about the current item and position.
 */
open class PlayerController {
    val listeners = mutableListOf<(MediaItem, Int, Int) -> Unit>()

    fun notifyCallback(notifier: ItemCallbackNotifier) = notifier.run()
}
