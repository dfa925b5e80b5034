/*
 * Records the update's key with the phrase service, then publishes the whole update to categories.
 */
package app.phrase.ui

import app.cache.meta.Pair2

fun PhraseViewModel.updatePhraseState(stateUpdate: Pair2) {
    getViewModel().getPhraseService().onEntryAdded(stateUpdate.key)
    categories.value = stateUpdate
}
