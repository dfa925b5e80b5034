package app.ad.splash.lifecycle

/**
 * 更新电池充电状态
 */
suspend fun batteryChargeStateUpdate() {
    // Repeated calls register the listener again unless listeners ignores duplicates.
    BatteryTracker.listeners.add(BatteryTracker.listener)
}
