package app.ad.splash.lifecycle

/**
 * 更新电池充电状态
 */
suspend fun batteryChargeStateUpdate() {
    // Hands the last charging flag to each registered listener.
    BatteryTracker.listeners.dispatch(BatteryTracker.listener)
}
