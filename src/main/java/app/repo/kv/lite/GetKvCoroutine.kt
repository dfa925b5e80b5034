/*
 * Wraps KvStore.getString for one key, fixed at construction, as a suspend call.
 */
package app.repo.kv.lite

class GetKvCoroutine(private val key: String) {
    suspend fun invoke(): String {
        return KvStore.getString(key)
    }
}
