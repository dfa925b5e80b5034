package app.packages.task

import app.data.resource.AppCacheInfo
import common.core.util.callback.ResultConsumer

abstract class ListingTask {

    // Collects the entries and hands them to res; returns false when nothing could be collected.
    abstract fun load(res: ResultConsumer<AppCacheInfo>): Boolean

    abstract fun clearCache(info: AppCacheInfo): Boolean
}
