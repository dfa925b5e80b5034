/*
 * Loads the tab list for a MultiNewsViewModel and publishes it through its tabs LiveData. Cached
 * tabs are used only for type 0, when the cache state equals the loader's load mode and the merged
 * list is non-empty; otherwise recommended news for the type is loaded.
 */
package app.home.tabs

import app.ui.page.ConfigStore
import app.data.resource.Resource
import app.news.manager.NewsCacheManager
import app.news.manager.NewsLoadManager
import app.crash.util.CrashUtils
import java.util.Objects

/**
 * 刷新数据
 */

suspend fun MultiNewsViewModel.loadTabCoroutine() {
    val tabType = this.type
    val cached = NewsCacheManager.instance.cacheState == NewsLoadManager.getInstance().getLoadMode()
    if (cached) {
        Objects.requireNonNull(ConfigStore.instance)
    }
    // type 0 is served from the cache when the cache holds tabs
    val data = if (cached && tabType == 0) {
        NewsCacheManager.instance.mergedTabs.takeIf { !it.isNullOrEmpty() }?.let { tabs ->
            Resource(0, CrashUtils.xorDecodeString(byteArrayOf(), 222), tabs)
        } ?: NewsLoadManager.getInstance().getLoader().loadRecommendNews(tabType)
    } else {
        NewsLoadManager.getInstance().getLoader().loadRecommendNews(tabType)
    }
    // LiveData.setValue must run on the main thread, so the calling coroutine has to resume there.
    this.tabs.value = data
}
