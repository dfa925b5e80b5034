/*
 * Holds a phrase store and a settings service, each created on first access and then reused. It
 * passes itself to GetPhraseDataCoroutine to build a puzzle record.
 */
package app.phrase.repository

import app.cache.meta.CacheRecord
import app.cache.service.CacheListener
import app.cache.service.PageSource
import app.crash.util.CrashUtils
import app.phrase.impl.PhraseImpl
import app.phrase.impl.PhraseSettingsImpl
import app.feature.main.data.notice.entity.NoticeData

class PhraseRepository {

    companion object {
        val defaultSeed = 0

        init {
            CrashUtils.decode(byteArrayOf(), 186)
        }
    }

    // 懒加载实例
    private val storeLazy: Lazy<PageSource> = lazy { PhraseImpl() }
    private val serviceLazy: Lazy<CacheListener> = lazy { PhraseSettingsImpl() }

    /** 外部可直接访问的仓库 */
    fun getPhraseStore(): PageSource = storeLazy.value

    /** 外部可直接访问的服务 */
    fun getPhraseService(): CacheListener = serviceLazy.value


    /** A new puzzle grid from the phrase store. */
    fun readPhrases(): CacheRecord? = GetPhraseDataCoroutine(this).run()

    /**
     * Maps an index to a notice field: 1 gives source, 2 time and 3 label. Index 0, or any other
     * value, gives content.
     */
    fun pickWord(notice: NoticeData, i: Int): String = when (i) {

        1  ->  notice.source
        2  ->  notice.time
        3  ->  notice.label

        else -> notice.content


    }
}
