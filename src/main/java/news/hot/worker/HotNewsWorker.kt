/*
 * Loads hot news items through CpuAdLoader, keeps at most eight, writes them into the shared
 * HotWidgetProvider state and then refreshes the widget on the main thread. awaitEnabled does this
 * work and always returns true, while delayFor sets a fixed ten-minute interval between runs.
 */
package news.hot.worker

import app.news.widget.hot.core.HourlyForecast
import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetProvider
import app.widget.hot.update.WidgetUpdater
import app.news.baidu.CpuAdLoader
import app.logging2.LogHelper
import app.model.parcel.ParcelPayload
import com.vellafen.baselib.common.log.debug
import app.core.value.base.BaseToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.crash.util.o00O0O0o

class HotNewsWorker : BaseToggle(){

    override suspend fun awaitEnabled(): Boolean {
        LogHelper.debug(
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 8),
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 71)
        )
        val result = CpuAdLoader.instance.loadHot()
        // Unchecked cast; a null result stays null and is treated like an empty list below.
        var data = result.data as List<ParcelPayload>?
        // keep at most 8 items
        if ((data?.size ?: 0) > 8) {
            data = data?.subList(0, 8)
        }
        HotWidgetProvider.getState().apply {
            // Type 3 means at least one item, type 2 covers both null and empty data.
            this.type = if (data?.isNotEmpty() == true) {
                3
            } else {
                2
            }
            this.children = data?.toMutableList()
            // Empty string when there are no items or the first item has no link.
            this.subtitle = data?.getOrNull(0)?.link ?: ""
        }
        // The state is fully set before this block, so the update reads the new values.
        withContext(Dispatchers.Main) {
            WidgetUpdater.update()
            WidgetUpdater.notifyDataChanged()
        }
        return true
    }

    override fun delayFor(cnt: Int): Long {
        // makes sure the holder is created
        HourlyForecast.lazyFactory.value
        // 10 × 60 × 1000 = 600,000 ms, whatever cnt is.
        return 10*60*1000L
    }

    companion object {
        init {
            o00O0O0o.oOoo0oO0(byteArrayOf(), 234)
        }
    }

}
