package app.news.manager

import app.data.resource.Resource
import app.logging2.LogHelper
import app.model.parcel.ParcelPayload
import app.news.baidu.News360Impl
import app.news.baidu.NewsBaiduRepository
import com.vellafen.apiimpl.news.data.remote.NewsRemoteSource
import app.ui.page.ConfigStore
import app.ui.page.PageTag
import app.crash.util.o00O0O0o

/** Singleton entry point that delegates to the currently configured loader. */
class NewsLoadManager {

    companion object {
        private val instance = lazy { NewsLoadManager() }

        init {
            o00O0O0o.oOoo0oO0(byteArrayOf(), 186)
            o00O0O0o.oOoo0oO0(byteArrayOf(), 129)
        }

        fun getInstance(): NewsLoadManager = instance.value
    }

    /** The first page of a list; that page is also saved by [loadNews]. */
    fun getStartPage(): Int = 1

    /** Reads the provider kind from [ConfigStore]; defaults to 0 (News360Impl). */
    fun getLoadMode(): Int {
        return ConfigStore.instance.current?.kind ?: 0
    }

    /** Picks the loader for the current load mode. */
    fun getLoader(): NewsRemoteSource {
        return if (getLoadMode() == 1) {
            NewsBaiduRepository.instance
        } else {
            News360Impl.instance
        }
    }

    /**
     * Fetches one page of news; a first page is also saved through the loader.
     */
    suspend fun loadNews(channel: String?, page: Int): Resource<List<ParcelPayload>> {
        val loader = getLoader()
        val result = if (channel != null) {
            loader.loadNewsPage(channel, page)
        } else {
            loader.loadHotNews(page)
        }

        val key = channel ?: o00O0O0o.oOoo0oO0(byteArrayOf(), 76)
        if (page == 1) {
            val cached = getLoader().saveChannels(key, result.data as List<ParcelPayload>?)
            PageTag.info(o00O0O0o.oOoo0oO0(byteArrayOf(), 201),
                o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 31) + cached)
        }
        return result
    }
}
