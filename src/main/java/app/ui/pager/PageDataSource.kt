package app.ui.pager

import app.debug.cache.AppBootstrap
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2

internal class PageDataSource constructor(val baseUrl: String) : FeedApi.FeedSource {

    override fun loadFeeds(page: Int, pageSize: Int): o0OoOO00_2<List<FeedItem>> {
        return FeedApi.getapi().getMessages(
            AppBootstrap.instance.lsn,
            AppBootstrap.instance.appVersion,
            baseUrl,
            FeedApi.getProjectId(),
            FeedApi.getChannel(),
            AppBootstrap.instance.appId,
        ).oOO0OO(ChildListExtractor)
    }

    override fun loadTopics(): o0OoOO00_2<List<Category>> {
        val api = FeedApi
        val cachedFeeds = FeedApi.feedCache.value
        if (cachedFeeds != null) {
            return o0OoOO00_2.o00O0O0o(cachedFeeds)
        }
        return api.getapi().getTabs(
            AppBootstrap.instance.lsn,
            AppBootstrap.instance.appVersion,
            FeedApi.getProjectId(),
            api.getChannel(),
            AppBootstrap.instance.appId,
        ).oOO0OO(ListOrEmptyMapper)
    }

}
