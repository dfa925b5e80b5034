/*
 * Clears the phrase service, loads phrase data on the task dispatcher, then publishes the result
 * to categories back on the caller's context.
 */
package app.phrase.ui

import app.phrase.repository.PhraseDataCoroutine
import app.tasks.TaskConfigs
import kotlinx.coroutines.withContext

suspend fun PhraseViewModel.loadPhrases() {
    getViewModel().getPhraseService().clearAll()
    val categories = this.categories
    val phraseData = withContext(TaskConfigs.dispatcher) { PhraseDataCoroutine(getViewModel()).load() }
    categories.value = phraseData
}
