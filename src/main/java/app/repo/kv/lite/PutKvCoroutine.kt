/*
 * Suspend wrapper that writes its fixed value under its fixed key through KvStore.putString.
 */
package app.repo.kv.lite

class PutKvCoroutine(private val key: String, private val value: String) {
    suspend fun invoke() = KvStore.putString(key, value)
}
