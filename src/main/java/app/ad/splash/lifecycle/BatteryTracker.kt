/*
 * Tracks whether the device is charging and the battery status, fed by two broadcast receivers
 * that are registered when onReady runs. One receiver handles status broadcasts, reading an
 * integer level and a charging status. The other handles power-connected and power-disconnected
 * actions. Both paths go through updateState, which changes the one shared BatteryState in battery
 * and the forwarder's status. publish stores a state and posts it to stateFlow on the main thread.
 * Only the connect and disconnect path publishes from updateState and launches
 * batteryChargeStateUpdate.
 */
package app.ad.splash.lifecycle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import app.base.component.AppHolder
import app.logs.xlog.Logger2
import app.base.foundation.text.strings.SystemStrings
import app.crypto.decode.util.text.StringDecoder
import app.router.core.ReadyListener
import app.web.intent.CallbackRegistry
import app.livedata.MutableStateValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import foundation.util.core.function.ResultConsumer

/**
 * A singleton, so the receivers, the coroutine scope and the battery state are shared by the whole
 * process.
 */
object BatteryTracker : ReadyListener {
    interface ChargingListener {
        fun onChargingChanged(status: Int)
    }
    /**
     * charging is 1 or 0 as set by this code, and status holds the integer extra taken from status
     * broadcasts.
     */
    class BatteryState(var status: Int = 0, var charging: Int = 1)
    /**
     * Resolved on first use, which is at object initialization on API 23 and later, because init
     * reads isCharging.
     */
    private val batteryManager by lazy {
        val application = AppHolder.baseAppComponent.application
        val bs = byteArrayOf()
        for (i in 13 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (12 xor bs[0].toInt()).toByte()
        application.getSystemService(String(bs, Charsets.UTF_8)) as BatteryManager
    }
    // Forwards the last charging flag to each registered listener.
    val listener = StatusForwarder()
    class StatusForwarder : ResultConsumer<ChargingListener> {
        // Set by updateState before any listener is told, so accept passes the latest flag.
        var status = 0
        override fun accept(t: ChargingListener?) {
            t?.onChargingChanged(status)
        }
    }
    /**
     * With SupervisorJob, one failed launched coroutine does not cancel the scope for later
     * publishes and updates.
     */
    private val dispatcher = Dispatchers.Default + SupervisorJob()
    private val scope = CoroutineScope(dispatcher)
    /** The last battery state, for pages that show it. */
    val stateFlow = MutableStateValue<BatteryState>()
    /**
     * onReady registers these in list order: the status receiver first, then the power connection
     * receiver.
     */
    private val registrars = listOf(BatteryReceiverRegistrar(), PowerConnectionRegistrar())
    /** The charging listeners, told the charging flag when it changes. */
    val listeners = CallbackRegistry<ChargingListener>()
    /**
     * Mutated in place by updateState and the status receiver, and replaced by publish.
     */
    private var battery = BatteryState()
    /** The battery's charge in percent. */
    val level: Int
        get() = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    /**
     * Below API 23 the charging flag starts at 0 until a broadcast arrives.
     */
    init {
        battery.charging = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (batteryManager.isCharging) 1 else 0
        } else 0
    }
    /**
     * Registers the receivers, so no charging or status update reaches this object before this is
     * called.
     */
    override fun onReady() {
        val logger = getLogger()
        val bs = byteArrayOf()
        for (i in bs.size - 1 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (102 xor bs[0].toInt()).toByte()
        logger.error(String(bs, Charsets.UTF_8))
        registrars.forEach { it.onReady() }
    }
    /**
     * Sets the state at once on the calling thread, but stateFlow only changes on the main
     * dispatcher.
     */
    fun publish(state: BatteryState) {
        battery = state
        // Main.immediate runs at once when already on the main thread, and otherwise posts to it.
        scope.launch(Dispatchers.Main.immediate) { stateFlow.setValue(state) }
    }
    fun getLogger(): Logger2.NamedLogger {
        val bs = byteArrayOf()
        for (i in bs.size - 1 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (250 xor bs[0].toInt()).toByte()
        return Logger2.getLogger(String(bs, Charsets.UTF_8))
    }

    private class PowerConnectionRegistrar : ReadyListener {
        private val receiver = lazy { PowerConnectionReceiver() }

        override fun onReady() {
            val filter = IntentFilter().apply {
                addAction(SystemStrings.chargingOnAction())
                addAction(SystemStrings.chargingOffAction())
            }
            // A failed registration is logged and swallowed. Charging changes are then only seen
            // through the status broadcasts.
            try {
                context().registerReceiver(receiver.value, filter)
            } catch (e: Exception) {
                val logger = getLogger()
                val bs = byteArrayOf()
                for (i in bs.size - 1 downTo 1) {
                    bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
                }
                bs[0] = (169 xor bs[0].toInt()).toByte()
                logger.printErrorStack(e, String(bs, Charsets.UTF_8))
            }
        }

        private fun context(): Context = AppHolder.baseAppComponent.application

        /**
         * Passes true to updateState, so each connect or disconnect publishes the state and starts
         * the charge-state update.
         */
        private class PowerConnectionReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (context == null || intent == null) {
                    return
                }
                val action = intent.action
                if (action == null) {
                    return
                }
                if (action == SystemStrings.chargingOnAction()) {
                    val logger = getLogger()
                    val bs = byteArrayOf()
                    SystemStrings.decode(bs, 164)
                    logger.error(String(bs, Charsets.UTF_8))
                    // A connect broadcast sets charging to 1.
                    updateState(1, true)
                } else if (action == SystemStrings.chargingOffAction()) {
                    val logger = getLogger()
                    val bs = byteArrayOf()
                    SystemStrings.decode(bs, 87)
                    logger.error(String(bs, Charsets.UTF_8))
                    // A disconnect broadcast sets charging to 0.
                    updateState(0, true)
                }
            }
        }
    }

    private class BatteryReceiverRegistrar : ReadyListener {
        private val receiver = lazy { ChargingReceiver() }

        override fun onReady() {
            val filter = IntentFilter()
            val bs = byteArrayOf()
            for (i in bs.size - 1 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (113 xor bs[0].toInt()).toByte()
            filter.addAction(String(bs, Charsets.UTF_8))
            try {
                context().registerReceiver(receiver.value, filter)
            } catch (e: Exception) {
                val logger = getLogger()
                val bs1 = byteArrayOf()
                for (i in bs1.size - 1 downTo 1) {
                    bs1[i] = (bs1[i].toInt() xor bs1[i - 1].toInt()).toByte()
                }
                bs1[0] = (187 xor bs1[0].toInt()).toByte()
                logger.printErrorStack(e, String(bs1, Charsets.UTF_8))
            }
        }

        private fun context(): Context = AppHolder.baseAppComponent.application

        private class ChargingReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (context == null || intent == null) {
                    return
                }
                val action = intent.action
                if (action == null) {
                    return
                }
                // Other actions are ignored.
                if (action == SystemStrings.statusAction()) {
                    val scale = intent.getIntExtra(SystemStrings.statusExtra(), 0)
                    val bs = byteArrayOf()
                    SystemStrings.decode(bs, 204)
                    val rawChargingState = intent.getIntExtra(String(bs, Charsets.UTF_8), -1)
                    // A missing extra gives -1 and maps to 0. For example, a raw
                    // BATTERY_STATUS_CHARGING or 5 gives 1, and any other value gives 0.
                    val state = if (rawChargingState == BatteryManager.BATTERY_STATUS_CHARGING || rawChargingState == 5) 1 else 0
                    // Passes notify false, so there is no publish or charge-state update here. The
                    // publish happens a few lines below, after status is set.
                    updateState(state, false)
                    val logger = getLogger()
                    val bs2 = byteArrayOf()
                    SystemStrings.decode(bs2, 200)
                    logger.error(String(bs2, Charsets.UTF_8) + " " + scale + StringDecoder.decodeString(byteArrayOf(), 247) + (state != 0))
                    // This is the same object updateState just changed, so the published state
                    // carries both the new charging flag and the new status.
                    val battery = getBattery()
                    battery.status = scale
                    publish(battery)
                }
            }
        }
    }
    /**
     * Changes the current BatteryState in place rather than copying it, so earlier references to
     * battery see the new charging value.
     */
    private fun updateState(value: Int, notify: Boolean) {
        val t = getBattery()
        t.charging = value
        if (notify) {
            publish(t)
        }
        listener.status = value
        if (notify) {
            // Runs on the Default dispatcher of the shared scope, apart from the main-thread
            // publish.
            scope.launch {
                batteryChargeStateUpdate()
            }
        }
    }

    private fun getBattery(): BatteryState = battery
}
