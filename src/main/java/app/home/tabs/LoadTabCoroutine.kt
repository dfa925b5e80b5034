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
    val cached = NewsCacheManager.getInstance().cacheState == NewsLoadManager.getLoader().getLoadMode()
    if (cached) {
        Objects.requireNonNull(ConfigStore.CpuConfig.getInstance())
    }
    // type 0 is served from the cache when the cache holds tabs
    val data = if (cached && tabType == 0) {
        NewsCacheManager.getInstance().mergedTabs.takeIf { !it.isNullOrEmpty() }?.let { tabs ->
            Resource(0, CrashUtils.xorDecodeString(byteArrayOf(), 222), tabs)
        } ?: NewsLoadManager.getLoader().getLoader().loadTab(tabType)
    } else {
        NewsLoadManager.getLoader().getLoader().loadTab(tabType)
    }
    this.tabs.value = data
}
