package app.timesync

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 由 [NetworkTimeSync] 延迟创建的实例。
 */
class HourlyForecast {

    init {
        // 构造时创建的标志未被保留
        AtomicBoolean(false)
    }
}
