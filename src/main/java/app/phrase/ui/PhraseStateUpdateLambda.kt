package app.phrase.ui

import app.cache.meta.Pair2

fun PhraseViewModel.updatePhraseState(stateUpdate: Pair2) {
    repository.phraseService.update(stateUpdate.key)
    categories.oooO0o0O(stateUpdate)
}
