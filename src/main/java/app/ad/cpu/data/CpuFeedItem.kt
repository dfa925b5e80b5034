/*
 * Holds one feed entry built by CpuFeedBase.loadFeeds, keeping the source IBasicCPUData and a view
 * binder beside the FeedItem fields.
 */
package app.ad.cpu.data

import android.view.View
import app.common.view.ViewBinder
import app.ui.pager.FeedItem
import com.baidu.mobads.sdk.api.IBasicCPUData

/**
 * CPU广告数据模型
 */
class CpuFeedItem : FeedItem() {
    // 原始数据引用
    var rawData: IBasicCPUData? = null
    
    // 视图绑定
    var imageView: ViewBinder<View>? = null

    companion object
}
