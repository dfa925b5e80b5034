package app.phrase.ui

import app.phrase.repository.PhraseDataCoroutine
import concurrent.config.TaskConfigs
import kotlinx.coroutines.withContext

suspend fun PhraseViewModel.loadPhrases() {
    repository.phraseService.reset()
    val categories = this.categories
    val phraseData = withContext(TaskConfigs.dispatcher, PhraseDataCoroutine(repository, null))
    categories.oooO0o0O(phraseData)
}
