package app.phrase.ui

import com.mc.cpyr.module_phrase.ui.PhraseFragment

/** The phrase page's hint job: after a pause it points at the right card (see [refreshDelayedItem]). */
class BaseAdView(private val fragment: PhraseFragment) {
    suspend fun loadAd() = fragment.refreshDelayedItem()
}
