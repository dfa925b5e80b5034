/*
 * Fetches hotwords on the task dispatcher, keeps at most the first ten, shuffles them and
 * publishes them as a success in hotwordsSource; if fetching throws, an error is published instead
 * unless the current value is loading.
 */
package app.feature.settings.ui.item.list

import app.crash.util.CrashUtils
import app.image.loader.result.Result2
import app.tasks.TaskConfigs
import kotlinx.coroutines.withContext

class SearchLoadCoroutine(private val repository: SearchViewModel) {
    suspend fun load() {
        val hotwords = try {
            withContext(TaskConfigs.dispatcher) {
                // A null result becomes an empty success, not an error.
                val raw = repository.fetchHotwords().orEmpty()

                val limited =
                    if (raw.size > 10) raw.subList(0, 10)
                    else raw

                limited.toMutableList().also { it.shuffle() }
            }
        } catch (e: Exception) {
            null
        }

        if (hotwords != null) {
            repository.hotwordsSource.value =
                Result2.Success(hotwords.toList())
        } else {
            val current = repository.hotwordsSource.value
            // A null current value also gets the error.
            if (current?.isLoading != true) {
                val errorList = mutableListOf<SearchPresenter>()
                repository.hotwordsSource.value =
                    Result2.Error(CrashUtils.xorDecodeString(byteArrayOf(), 0x40), errorList)
            }
        }
    }
}
