/*
 * Pairs the phrase service's current meta with its snapshot, reading the meta first.
 */
package app.phrase.repository

import app.cache.meta.Pair2

class PhraseDataCoroutine(private val repository: PhraseRepository) {

    fun load(): Pair2 {
        return  Pair2(repository.getPhraseService().currentMeta(), repository.getPhraseService().snapshot())
    }
}
