/*
 * Same as GetKvCoroutine: a suspend call that returns KvStore.getString for its fixed key.
 */
package app.repo.kv.lite

class GetKvRawCoroutine(private val key: String) {
    suspend fun invoke(): String {
        return KvStore.getString(key)
    }
}
