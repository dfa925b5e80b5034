/*
 * Reads phrases on the TaskConfigs dispatcher, then assigns them to phrases back in the caller's
 * context.
 */
package app.phrase.ui

import app.tasks.TaskConfigs
import kotlinx.coroutines.withContext

suspend fun PhraseViewModel.loadData() {
    val repository = getViewModel()
    phrases.value = withContext(TaskConfigs.dispatcher) { repository.readPhrases() }
}
