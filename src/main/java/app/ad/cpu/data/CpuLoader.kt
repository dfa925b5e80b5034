package app.ad.cpu.data

import android.content.Context
import app.ui.pager.FeedApi

class CpuLoader(appId: String, context: Context, channelId: String) :
    CpuFeedBase(appId, context, channelId) {
    public override val feedSource: FeedApi.FeedSource = CpuFeedRepository()
}
