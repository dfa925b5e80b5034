package app.phrase.ui

import app.lottie.flyanim.addLottieView
import com.mc.cpyr.module_phrase.ui.PhraseFragment
import kotlinx.coroutines.delay

// After a short wait, replaces the overlay on the current view and marks the found item visible.
suspend fun PhraseFragment.refreshDelayedItem() {
    delay(5000L)
    removeOverlay()
    val itemView = findCurrentView()
    if (itemView != null) {
        overlayView = stateLazy.value.addLottieView(binding.rootLayout, itemView)
        val delayedItem = viewModel.findItem()
        if (delayedItem != null) {
            delayedItem.visible = true
            val adapterInstance = adapter
            if (adapterInstance != null) {
                adapterInstance.notifyItemChanged(delayedItem.level)
            }
        }
    }
}
