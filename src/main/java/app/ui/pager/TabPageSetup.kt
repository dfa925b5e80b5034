/*
 * Wires a fragment's tab pager when run. It installs a fresh adapter from the host on the
 * ViewPager2 and replaces any page-change callback the host still holds with a new one, which
 * keeps the TabLayout in step and reports each selected category. It then adds a
 * PagerTabSelectedListener built on the same pager. The host's binding must be a TabPagerBinding,
 * otherwise the first cast throws ClassCastException.
 */
package app.ui.pager

import androidx.viewpager2.widget.ViewPager2
import app.debug.cache.EventBus
import app.text.codec.StringDecoder
import app.binding.layout.TabPagerBinding
import io.reactivex.rxjava3.functions.Consumer
import app.crypto.decode.ObfuscatedStrings

class TabPageSetup(
    @JvmField val host: PageListFragment
) : Runnable {

    override fun run() {
        val adapter = host.createAdapter()
        val pager = (host.binding as TabPagerBinding).viewPager2
        pager.adapter = adapter

        val tabLayout = (host.binding as TabPagerBinding).tabLayout
        val pager2 = (host.binding as TabPagerBinding).viewPager2
        val tabSelected: Consumer<Int> = TabSelectedConsumer(adapter)
        val listener: ViewPager2.OnPageChangeCallback = TabPageChangeListener(
            tabLayout, tabSelected
        )
        // The callback of an earlier tab list holds that list's adapter
        host.pageChangeCallback?.let { pager2.unregisterOnPageChangeCallback(it) }
        // The callback is stored on the host so that the next run can unregister it before
        // registering its own.
        host.pageChangeCallback = listener
        pager2.registerOnPageChangeCallback(listener)

        val viewPager = (host.binding as TabPagerBinding).viewPager2
        val onTabSelectedListener = PagerTabSelectedListener(viewPager)
        // Register the tab listener only once
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)
    }

    /**
     * Looks up the category at the selected position in the adapter's items and posts its code and
     * name to EventBus. The event name and map keys come from the reveal and decode calls. Nothing
     * is posted when the adapter is null, and a position outside items throws.
     */
    class TabSelectedConsumer(
        @JvmField val adapter: PagerAdapter?
    ) : Consumer<Int> {

        override fun accept(r: Int) {
            r?.let {
                adapter?.let { pagerAdapter ->
                    val category = pagerAdapter.items[it]
                    EventBus.post(
                        ObfuscatedStrings.reveal(byteArrayOf(), 31), mapOf(
                            StringDecoder.decode(byteArrayOf(), 208) to category.code,
                            ObfuscatedStrings.reveal(byteArrayOf(), 69) to category.name
                        )
                    )
                }
            }
        }

    }

}
