package app.phrase.ui

import app.cache.meta.Pair2

fun PhraseViewModel.updatePhraseState(stateUpdate: Pair2) {
    getViewModel().getPhraseService().onEntryAdded(stateUpdate.key)
    categories.oooO0o0O(stateUpdate)
}
