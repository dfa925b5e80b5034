/*
 * Rx consumer that rebuilds a PageListFragment's tab strip from FeedVideoHolder entries. It clears
 * the old tabs and adds one text-scaled tab per active entry. It then stores the active list on
 * the host, runs TabPageSetup and clears the error state.
 */
package app.ui.pager

import app.crash.util.CrashUtils

import androidx.core.content.ContextCompat
import app.boot.tasks.LogRegistry
import app.binding.layout.TabPagerBinding
import com.tz.gg.kits.textscale.TextScaleTextView
import io.reactivex.rxjava3.functions.Consumer
import net.ksandroidtyb.fgfctsspeed.cmx.R

internal class TabListConsumer<T : Any>(
    private val host: PageListFragment,
) : Consumer<T> {
    override fun accept(value: T) {
        val pages = value as List<FeedVideoHolder>
        val log = LogRegistry.getDefaultLog()
        // XOR-chained string decoding
        val bs = CrashUtils.xorDecodeString(byteArrayOf(), 133)
        log.debug("${bs} ${pages.size}")
        val tabLayout = (host.binding as TabPagerBinding).tabLayout
        // Clearing first keeps tabs from piling up when the list is delivered again.
        tabLayout.removeAllTabs()
        val activePages = pages.filter { it.isActive }
        for (page in activePages) {
            val tab = tabLayout.newTab()
            val context = host.requireContext()
            val title = page.name
            val view = TextScaleTextView(context)
            val scaleHelper = view.textScaler
            scaleHelper.baseTextSize = 18.0f
            scaleHelper.textUnit = 1
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is 18 dp times the scale; e.g.
            // scale 1.2 gives 21.6 dp.
            scaleHelper.textView.setTextSize(1, scaleHelper.scale * 18.0f)
            view.text = title
            view.setTextColor(ContextCompat.getColorStateList(context, R.color.wdi))
            tab.setCustomView(view)
            tabLayout.addTab(tab)
        }
        host.pages = activePages
        host.pendingPages.getAndSet(activePages)
        TabPageSetup(host).run()
        host.onError(false, null)
    }
}
