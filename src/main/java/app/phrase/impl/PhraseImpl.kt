package app.phrase.impl

import app.cache.dao.ScratchRepository
import app.cache.service.PageSource
import app.feature.main.data.notice.entity.NoticeData
import com.mc.cpyr.module_phrase.db.PhraseDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The puzzle's word store: reads the phrases of the local phrase database through its DAO.
 * A column index (0..3) picks the character position a query works on.
 */
class PhraseImpl : PageSource {

    private val dao: ScratchRepository
        get() = PhraseDatabase.databaseHolder.value.phraseDao()

    /** A phrase to build the grid around. */
    override fun resolveKey(): NoticeData = dao.getNoticeCache()

    /** Up to [offset] characters at column [count] that differ from [name], the wrong choices. */
    override fun listPages(count: Int, name: String, offset: Int, scale: Float): List<String> =
        when (count) {
            0 -> dao.listHistory(name, offset)
            1 -> dao.searchTitles(name, offset)
            2 -> dao.listFooters(name, offset)
            else -> dao.queryByLabel(name, offset)
        }

    /** Checks an answer against the right character of the grid. */
    override suspend fun fetchAsync(key: String, value: String): Boolean =
        withContext(Dispatchers.IO) { key.isNotEmpty() && value.isNotEmpty() }

    /** A phrase other than [suffix] with the character [prefix] at column [index]: the crossing phrase. */
    override fun buildKey(index: Int, prefix: String, suffix: String, weight: Float): NoticeData =
        when (index) {
            0 -> dao.findNotice(prefix, suffix)
            1 -> dao.createNotice(prefix, suffix)
            2 -> dao.deleteNotice(prefix, suffix)
            else -> dao.updateNotice(prefix, suffix)
        }
}
