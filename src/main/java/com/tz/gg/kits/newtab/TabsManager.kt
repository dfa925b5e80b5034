/*
 * Builds an activity's tab pages from a tab container's items and keeps per-tab badges current
 * from local broadcasts. refreshTabs gives each item a fragment and drops items that still lack
 * one. It hands the rest to a page adapter attached to the container's view pager, then gives each
 * TabLayout tab a title and a custom view from the badge provider. The receiver is registered on
 * ON_CREATE and unregistered on ON_DESTROY, so the manager must be added as an observer of the
 * activity's lifecycle. Selection and badge handling both look tabs up through the adapter pages
 * that refreshTabs filled.
 */
package com.tz.gg.kits.newtab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayout
import app.base.component.StateSafeActivity
import app.log.AppLog2
import app.tabs.ui.TabContainer
import app.tabs.ui.TabSelector
import ui.pager.adapter.PageAdapter
import app.tabs.badge.BadgeManager
import app.tabs.badge.BadgeView
import app.security.crypto.text.codec.StringDecoder
import lib.core.util.delegate.lazyValue
import app.crash.util.o00O0O0o

class TabsManager(val activity: StateSafeActivity, val tabHost: TabContainer) : LifecycleObserver {

    /**
     * Created on first use, and the same instance backs the view pager, the selection listener and
     * the badge receiver.
     */
    private val adapter by lazyValue {
        PageAdapter(activity.supportFragmentManager)
    }

    val adapter2 get() = adapter

    val lifecycleOwner: LifecycleOwner get() = activity

    /**
     * Passes the selected position to the container with the adapter page at that index, so tab
     * positions must match the adapter's page order as set by refreshTabs.
     */
    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab == null) {
                return
            }
            val position = tab.position
            tabHost.setTabItem(position, adapter.pages[position])
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }

    private val badgeReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored.
            val checkedIntent = intent ?: return
            val action = checkedIntent.action
            AppLog2.logMessage(o00O0O0o.oOoo0oO0(byteArrayOf(), 154), o00O0O0o.oOoo0oO0(byteArrayOf(), 135) + action)
            when (action) {
                o00O0O0o.oOoo0oO0(byteArrayOf(), 176) -> {
                    // Missing extras fall back to -1 for the tab id and the count, and to false
                    // for the show flag.
                    val tabId = checkedIntent.getIntExtra(o00O0O0o.oOoo0oO0(byteArrayOf(), 76), -1)
                    val mustShow = checkedIntent.getBooleanExtra(StringDecoder.decode(byteArrayOf(), 151), false)
                    val countNew = checkedIntent.getIntExtra(o00O0O0o.oOoo0oO0(byteArrayOf(), 162), -1)
                    AppLog2.logMessage(
                        o00O0O0o.oOoo0oO0(byteArrayOf(), 63),
                        StringDecoder.decode(byteArrayOf(), 9) + mustShow + o00O0O0o.oOoo0oO0(byteArrayOf(), 110) + countNew
                    )
                    // A positive count sets a numeric badge; zero, a negative value or a missing
                    // count (-1) takes the else branch, which passes the boolean flag instead. For
                    // example, countNew 3 shows 3, while countNew -1 with mustShow true calls
                    // setBadge(true).
                    if (countNew > 0) {
                        val tab = TabSelector.selectTab(tabHost.getTabLayout(), adapter.pages, tabId)
                        // When no tab matches tabId, only a log line is written and no badge
                        // changes.
                        if (tab == null) {
                            AppLog2.logMessage(o00O0O0o.oOoo0oO0(byteArrayOf(), 140), StringDecoder.decode(byteArrayOf(), 107) + tabId)
                        } else {
                            val badgeView = tab.customView
                            // A tab whose custom view is not a BadgeView is left unchanged.
                            if (badgeView is BadgeView) {
                                badgeView.setBadge(countNew);
                            }
                        }
                    } else {
                        val tab = TabSelector.selectTab(tabHost.getTabLayout(), adapter.pages, tabId)
                        if (tab == null) {
                            AppLog2.logMessage(o00O0O0o.oOoo0oO0(byteArrayOf(), 90), o00O0O0o.oOoo0oO0(byteArrayOf(), 6) + tabId)
                        } else {
                            val badgeView = tab.customView
                            if (badgeView is BadgeView) {
                                badgeView.setBadge(mustShow);
                            }
                        }
                    }
                }
            }
        }
    }

    fun loadTabs() = refreshTabs()

    fun refreshTabs() {
        AppLog2.logMessage(StringDecoder.decode(byteArrayOf(), 234), o00O0O0o.oOoo0oO0(byteArrayOf(), 67))
        val items = tabHost.getTabItems()
        // With no items, the pager and tabs keep whatever they showed before.
        if (items.isNullOrEmpty()) {
            AppLog2.logger.error(o00O0O0o.oOoo0oO0(byteArrayOf(), 156) + " " + o00O0O0o.oOoo0oO0(byteArrayOf(), 131))
            return
        }
        AppLog2.logMessage(o00O0O0o.oOoo0oO0(byteArrayOf(), 226), StringDecoder.decode(byteArrayOf(), 11))
        run {
            items.forEach { item ->
                if (item.fragment == null) {
                    val fragment = try {
                        item.createFragment() ?: item.getFragmentHolder()?.blockingFirst()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    item.fragment = fragment
                }
            }
        }
        AppLog2.logMessage(o00O0O0o.oOoo0oO0(byteArrayOf(), 82), StringDecoder.decode(byteArrayOf(), 182))
        // Keep only the items that ended up with a fragment
        val sortedTabs = items.toMutableList().apply {
            val it = iterator()
            while (it.hasNext()) {
                val tab = it.next()
                if (tab.fragment == null) {
                    it.remove()
                }
            }
        }
        AppLog2.logMessage(o00O0O0o.oOoo0oO0(byteArrayOf(), 254), o00O0O0o.oOoo0oO0(byteArrayOf(), 55) + sortedTabs.size)
        // The adapter is attached only when the pager has none, so a later refresh keeps the
        // existing adapter and just updates its pages.
        if (tabHost.getViewPager().adapter == null) {
            tabHost.getViewPager().adapter = adapter
        }
        adapter.update(sortedTabs)
        AppLog2.logMessage(o00O0O0o.oOoo0oO0(byteArrayOf(), 60), StringDecoder.decode(byteArrayOf(), 225) + tabHost.getTabLayout().tabCount)
        // Reads the tab count after the adapter update and uses the same index into adapter.pages,
        // relying on one tab per page in the same order.
        for (i in 0 until tabHost.getTabLayout().tabCount) {
            val tab = tabHost.getTabLayout().getTabAt(i) ?: continue
            val tabItem = adapter.pages[i]
            val badgeView = BadgeManager.badgeFactory.value.badgeProvider.value.createTabView(activity, tab, tabItem) as View
            AppLog2.logMessage(
                o00O0O0o.oOoo0oO0(byteArrayOf(), 108),
                StringDecoder.decode(byteArrayOf(), 244) + i + o00O0O0o.oOoo0oO0(byteArrayOf(), 2) + tabItem.getTitle()
            )
            tab.setText(tabItem.getTitle())
            // The receiver later looks for a BadgeView in this custom view when setting badges.
            tab.customView = badgeView
        }
        // The container is notified only after every tab has its title and view.
        tabHost.onLoadTabsFinish()
        AppLog2.logMessage(o00O0O0o.oOoo0oO0(byteArrayOf(), 173), o00O0O0o.oOoo0oO0(byteArrayOf(), 16))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppLog2.logMessage(StringDecoder.decode(byteArrayOf(), 99), StringDecoder.decode(byteArrayOf(), 181))
        val filter = IntentFilter()
        filter.addAction(o00O0O0o.oOoo0oO0(byteArrayOf(), 165))
        // Only broadcasts sent through the local broadcast manager with the one action in this
        // filter reach badgeReceiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(badgeReceiver, filter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppLog2.logMessage(o00O0O0o.oOoo0oO0(byteArrayOf(), 142), o00O0O0o.oOoo0oO0(byteArrayOf(), 27))
        // Undoes the registration made in onCreate.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(badgeReceiver)
    }

    companion object {
        /**
         * Runs once when the class is loaded, and the result is discarded.
         */
        init {
            StringDecoder.decode(byteArrayOf(), 72)
        }
    }
}
