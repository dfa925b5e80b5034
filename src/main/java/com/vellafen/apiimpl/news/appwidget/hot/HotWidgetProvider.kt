/*
 * Drives the hot-news home-screen widget: system broadcasts arrive through onReceive and the
 * lifecycle callbacks, each of which logs the event and may start, stop or redraw work. The
 * companion holds one process-wide Section in an AtomicReference; setQuery writes its title, and
 * onReceive reads its children and sets its type before asking WidgetUpdater to redraw. onEnabled
 * schedules HotNewsWorker and HotTimeWorker through ProxyWorker when the first widget is placed,
 * and onDisabled cancels the same two when the last one is removed, so the two lists must stay
 * paired. onUpdate builds a fresh HotWidgetView for every widget id it is given.
 */
package com.vellafen.apiimpl.news.appwidget.hot

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.page.PageTag
import app.logging2.LogHelper
import app.multitype.model.Section
import app.widget.hot.update.WidgetUpdater
import app.widget.hot.view.HotWidgetView
import news.hot.worker.HotNewsWorker
import news.hot.worker.HotTimeWorker
import app.text.codec.decode.strings.StringCipher
import com.vellafen.api.manager.worker.ProxyWorker
import support.strings.StringDecoder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class HotWidgetProvider : AppWidgetProvider() {

    /**
     * Android creates a new provider instance for each broadcast, so state that must survive
     * between callbacks lives here rather than in instance fields.
     */
    companion object {
        @JvmField
        val state = AtomicReference<Section>(Section())

        /**
         * Runs once when the companion is first loaded; the decoded results are discarded.
         */
        init {
            StringDecoder.decode(byteArrayOf(), 211)
            StringDecoder.decode(byteArrayOf(), 176)
            StringDecoder.decode(byteArrayOf(), 144)
        }

        /**
         * Returns the shared Section. Because state is a public field and can be set to null
         * elsewhere, a new empty Section is installed and returned in that case, so callers never
         * get null.
         */
        fun getState(): Section {
            var section = state.get()
            if (section == null) {
                section = Section()
                state.set(section)
            }
            return section
        }

        /**
         * A null query is stored as an empty title, so this path never leaves the title null.
         */
        fun setQuery(query: String?) {
            getState().title = query ?: ""
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null || intent == null) {
            return
        }
        // Broadcasts without an action are ignored after the base class has handled them.
        val action = intent.action ?: return
        LogHelper.log(
            PageTag,
            StringDecoder.decode(byteArrayOf(), 6),
            StringCipher.decode(byteArrayOf(), 157) + action
        )
        // For this one action: if the shared section has no items yet, its type is set to 1 and
        // the widget is redrawn at once, before any data arrives.
        if (action == StringDecoder.decode(byteArrayOf(), 194)) {
            val list = getState().children
            // A null list and an empty list are treated alike; when items already exist, the
            // current content stays on screen while the worker reloads.
            if (list == null || list.isEmpty()) {
                getState().type = 1
                WidgetUpdater.update()
                WidgetUpdater.notifyDataChanged()
            }
            // A delay of 0 ms is used, and the worker is queued whether or not items were already
            // present.
            ProxyWorker.enqueue(HotNewsWorker::class.java, TimeUnit.SECONDS.toMillis(0))
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // Only logs the size change; the widget is not redrawn here.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        LogHelper.log(
            PageTag,
            StringDecoder.decode(byteArrayOf(), 210),
            StringDecoder.decode(byteArrayOf(), 226)
        )
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogHelper.log(
            PageTag,
            StringDecoder.decode(byteArrayOf(), 159),
            StringDecoder.decode(byteArrayOf(), 199)
        )
        // All three parameters are nullable; if any is null, the method returns after logging and
        // no view is built.
        if (context == null || appWidgetManager == null || appWidgetIds == null) {
            return
        }
        // Each id gets its own newly built and updated view. An empty id array does nothing.
        for (appWidgetId in appWidgetIds) {
            val view = HotWidgetView()
            view.update()
            appWidgetManager.updateAppWidget(appWidgetId, view)
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        LogHelper.log(
            PageTag,
            StringDecoder.decode(byteArrayOf(), 99),
            StringCipher.decode(byteArrayOf(), 176)
        )
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        LogHelper.log(
            PageTag,
            StringDecoder.decode(byteArrayOf(), 153),
            StringDecoder.decode(byteArrayOf(), 175)
        )

        // The news worker starts after 5 seconds (5000 ms) and the time worker starts at once.
        ProxyWorker.enqueue(HotNewsWorker::class.java, TimeUnit.SECONDS.toMillis(5))
        ProxyWorker.enqueue(HotTimeWorker::class.java, TimeUnit.SECONDS.toMillis(0))
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        LogHelper.log(
            PageTag,
            StringCipher.decode(byteArrayOf(), 214),
            StringDecoder.decode(byteArrayOf(), 118)
        )

        // Cancels exactly the two workers that onEnabled queued.
        ProxyWorker.cancel(HotNewsWorker::class.java)
        ProxyWorker.cancel(HotTimeWorker::class.java)
    }

    override fun onRestored(
        context: Context?,
        oldWidgetIds: IntArray?,
        newWidgetIds: IntArray?
    ) {
        // Only logs; old widget ids are not mapped to new ones in the shared state.
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LogHelper.log(
            PageTag,
            StringDecoder.decode(byteArrayOf(), 50),
            StringDecoder.decode(byteArrayOf(), 135)
        )
    }
}
