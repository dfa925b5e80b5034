package app.ui.pager

import app.debug.cache.AppBootstrap
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust

internal class PageDataSource constructor(val baseUrl: String) : FeedApi.FeedSource {

    override fun loadFeeds(page: Int, pageSize: Int): Observable<MutableList<FeedItem>> {
        return FeedApi.instance.apiService.fetchFeeds(
            lsn = AppBootstrap.instance.lsn,
            appVerion = AppBootstrap.instance.appVersion,
            mngApiUrl = baseUrl,
            secret = FeedApi.instance.sessionSecret,
            sessionId = FeedApi.instance.sessionToken,
            appId = AppBootstrap.instance.appId,
        ).oOO0OO(ChildListExtractor)
    }

    override fun loadTopics(): Observable<List<Category>> {
        val api = FeedApi.instance
        val cachedFeeds = FeedApi.feedCache.cachedFeeds()
        if (cachedFeeds != null) {
            return ObservableJust(cachedFeeds)
        }
        return api.apiService.fetchTopics(
            lsn = AppBootstrap.instance.lsn,
            appVerion = AppBootstrap.instance.appVersion,
            secret = FeedApi.instance.sessionSecret,
            sessionId = api.sessionToken,
            appId = AppBootstrap.instance.appId,
        ).oOO0OO(ListOrEmptyMapper)
    }

}
