/*
 * Key-value store that runs the rx delegate's async calls and blocks until each one finishes: put
 * ignores any failure, and get turns any failure into NoSuchElementException.
 */
package app.ui.pager

import app.repo.kv.lite.KvStore
import app.strings.codec.xor.appendDecodedStringReturn

class ConfigStore : KeyValueStore {

    /**
     * KvStore.rxDelegate is first read when put or get first runs.
     */
    val storeLazy = lazy { KvStore.rxDelegate }

    override fun put(key: String, value: String) {
        try {
            storeLazy.value.putStringAsync(key, value).blockingGet()
        } catch (e: Exception) { }
    }

    override fun get(key: String) = try {
        // A null result fails the cast and also becomes NoSuchElementException.
        storeLazy.value.getStringAsync(key).blockingGet() as String
    } catch (e: Exception) {
        throw NoSuchElementException(appendDecodedStringReturn(byteArrayOf(), 216, StringBuilder(), key))
    }
}
