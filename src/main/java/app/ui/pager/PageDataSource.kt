/*
 * Implements FeedApi.FeedSource on top of FeedApi's remote calls, stamping each request with
 * identifiers taken from AppBootstrap and FeedApi. Feed lists always come from the network, while
 * topic lists are served from FeedApi.feedCache whenever it already holds a value.
 */
package app.ui.pager

import app.debug.cache.AppBootstrap
import io.reactivex.rxjava3.core.Observable

internal class PageDataSource constructor(val baseUrl: String) : FeedApi.FeedSource {

    /**
     * page and pageSize never reach the request, so every call fetches the same baseUrl and
     * ChildListExtractor maps the reply.
     */
    override fun loadFeeds(page: Int, pageSize: Int): Observable<List<FeedItem>> {
        return FeedApi.getapi().getMessages(
            AppBootstrap.instance.lsn,
            AppBootstrap.instance.appVersion,
            baseUrl,
            FeedApi.getProjectId(),
            FeedApi.getChannel(),
            AppBootstrap.instance.appId,
        ).map(ChildListExtractor)
    }

    override fun loadTopics(): Observable<List<Category>> {
        val api = FeedApi
        val cachedFeeds = FeedApi.feedCache.value
        // A cached list skips the network entirely; Observable.just emits it once and completes.
        if (cachedFeeds != null) {
            return Observable.just(cachedFeeds)
        }
        return api.getapi().getTabs(
            AppBootstrap.instance.lsn,
            AppBootstrap.instance.appVersion,
            FeedApi.getProjectId(),
            api.getChannel(),
            AppBootstrap.instance.appId,
        ).map(ListOrEmptyMapper)
    }

}
