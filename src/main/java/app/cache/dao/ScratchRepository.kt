/*
 * Contract for notice storage: one call returns the cached NoticeData, four return string lists
 * for a user id and a limit, and four take an id plus a second string and return a NoticeData.
 */
package app.cache.dao

import app.feature.main.data.notice.entity.NoticeData

interface ScratchRepository {
    fun getNoticeCache(): NoticeData
    fun listHistory(userId: String, limit: Int): List<String>
    fun searchTitles(userId: String, limit: Int): List<String>
    fun listFooters(userId: String, limit: Int): List<String>
    fun queryByLabel(userId: String, limit: Int): List<String>
    fun findNotice(id: String, labelId: String): NoticeData
    fun createNotice(id: String, selector: String): NoticeData
    fun deleteNotice(id: String, selector: String): NoticeData
    fun updateNotice(id: String, selector: String): NoticeData
}
