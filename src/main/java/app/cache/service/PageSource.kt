/*
 * Supplies NoticeData keys, lists page names and fetches pages; fetchAsync is suspend, so it must
 * run inside a coroutine.
 */
package app.cache.service

import app.feature.main.data.notice.entity.NoticeData

interface PageSource {
    fun resolveKey(): NoticeData
    fun listPages(count: Int, name: String, offset: Int, scale: Float): List<String>
    suspend fun fetchAsync(key: String, value: String): Boolean
    fun buildKey(index: Int, prefix: String, suffix: String, weight: Float): NoticeData
}
