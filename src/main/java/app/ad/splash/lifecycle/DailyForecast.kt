package app.ad.splash.lifecycle

/** The battery as the popup scenes read it: its charging flag ([Slot.kind], 1 when charging) and its level in percent. */
object DailyForecast {
    class Slot(val kind: Int, val size: Int)

    val slot: Slot
        get() = Slot(BatteryTracker.stateFlow.value?.charging ?: 0, BatteryTracker.level)
}
