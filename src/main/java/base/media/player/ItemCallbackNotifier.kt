package base.media.player

import androidx.media2.common.MediaItem

/**
 * Hands the current item, position and duration to each listener of the controller.
 */
class ItemCallbackNotifier(
    private val controller: PlayerController,
    private val mediaItem: MediaItem,
    private val currentPosition: Int,
    private val duration: Int,
) : Runnable {
    override fun run() {
        for (listener in controller.listeners.toList()) {
            listener(mediaItem, currentPosition, duration)
        }
    }
}
