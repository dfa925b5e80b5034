/*
 * Builds a list fragment for FragmentCache, which LockScreenPlugin.init installs this class into.
 * It picks the fragment's data source and state from the options. A count of 0 is rejected with an
 * exception, and the count is used only for that check.
 */
package app.boot.tasks

import app.ad.cpu.data.CpuChannelProvider
import app.ad.cpu.data.CpuFeedRepository
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.fragment2.FragmentCache
import app.ui.pager.KeyValueStore2
import app.ui.pager.LogContract
import app.ui.pager.NewsPresenter
import app.ui.pager.PageDataSource
import app.ui.pager.PageListFragment
import io.reactivex.rxjava3.functions.BiFunction

/**
 * 组合器：根据计数与选项构建列表页
 */
class LockStateCombiner : BiFunction<Int, FragmentCache.Options, PageListFragment> {
    override fun apply(t1: Int, t2: FragmentCache.Options): PageListFragment {
        if (t1 != null && t1 == 0) {
            throw RuntimeException(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 46))
        }
        // When the options carry no video, LogContract.Holder.logger is used instead, and that
        // object also becomes the fragment's threadScheduler.
        val video = t2?.video ?: LogContract.Holder.logger
        val autoPlay = t2!!.autoPlay
        val loop = t2.loop
        val enabled = t2.enabled
        val fragment = PageListFragment()
        // For example, isOtherSdkType true with enabled false gives CpuChannelProvider, and with
        // enabled true gives CpuFeedRepository. isOtherSdkType false always gives a
        // PageDataSource.
        fragment.viewModel = if (video.isOtherSdkType) {
            if (!enabled) CpuChannelProvider() else CpuFeedRepository()
        } else {
            PageDataSource(CrashUtils.decode(byteArrayOf(), 210))
        }
        fragment.threadScheduler = video
        fragment.autoPlay = autoPlay
        fragment.isCached = loop
        // loop sets both isCached and the state: true pairs caching with KeyValueStore2, and false
        // uses NewsPresenter.
        if (loop) {
            fragment.setState(KeyValueStore2(""))
        } else {
            fragment.setState(NewsPresenter())
        }
        return fragment
    }
}
