/*
 * Binds the shared CpuFeedBase behaviour to a CpuFeedRepository, which is created once for each
 * loader.
 */
package app.ad.cpu.data

import android.content.Context
import app.ui.pager.FeedApi

class CpuLoader(name: String, context: Context, appId: String) :
    CpuFeedBase(name, context, appId) {
    public override val feedSource: FeedApi.FeedSource = CpuFeedRepository()
}
