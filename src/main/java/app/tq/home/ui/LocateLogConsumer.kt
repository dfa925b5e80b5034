/*
 * Logs an event when the Int it receives from the fragment's permission request is above zero.
 * Zero or negative values log nothing.
 */
package app.tq.home.ui

import app.debug.cache.EventBus as EventReporter
import io.reactivex.rxjava3.functions.Consumer

object LocateLogConsumer : Consumer<Int> {
    override fun accept(num: Int) {
        if (num > 0) {
            EventReporter.logEvent("Z_locate_sys_req_open_click")
        }
    }
}
