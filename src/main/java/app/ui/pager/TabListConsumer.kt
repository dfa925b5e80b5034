package app.ui.pager

import androidx.core.content.ContextCompat
import app.boot.tasks.LogRegistry
import app.binding.layout.TabPagerBinding
import com.tz.gg.kits.textscale.TextScaleTextView
import io.reactivex.rxjava3.functions.Consumer
import lib.core.lifecycle.task.FragmentTasks
import net.ksandroidtyb.fgfctsspeed.cmx.R

internal class TabListConsumer<T>(
    private val host: PageListFragment,
) : Consumer<T> {
    override fun accept(value: T) {
        val pages = value as List<FeedVideoHolder>
        val log = LogRegistry.getDefaultLog()
        // XOR-chained string decoding
        val bs = byteArrayOf()
        for (i in 19 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (133 xor bs[0].toInt()).toByte()
        log.debug("${String(bs, Charsets.UTF_8)} ${pages.size}")
        val tabLayout = (host.binding as TabPagerBinding).tabLayout
        tabLayout.removeAllTabs()
        val activePages = pages.filter { it.isActive }
        for (page in activePages) {
            val tab = tabLayout.newTab()
            val context = host.requireContext()
            val title = page.name
            val view = TextScaleTextView(context)
            val scaleHelper = view.scaleHelper
            scaleHelper.textSize = 18.0f
            scaleHelper.textSizeUnit = 1
            scaleHelper.textView.setTextSize(1, scaleHelper.scale * 18.0f)
            view.text = title
            view.setTextColor(ContextCompat.getColorStateList(context, R.color.wdi))
            tab.setCustomView(view)
            tabLayout.addTab(tab)
        }
        host.tabPages = activePages
        host.tabPagesRef.getAndSet(activePages)
        FragmentTasks.of(host).execute(TabsUpdatedTask(host))
        host.onError(false, null)
    }
}
