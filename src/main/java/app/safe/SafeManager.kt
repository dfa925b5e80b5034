package app.safe

import java.util.concurrent.atomic.AtomicReference

/**
 * The safety check's state as the debug console shows it: the ctr parameters it was given and
 * the parameters of its last check (none until a check has run).
 */
object SafeManager {
    @JvmField
    val ctrParams = AtomicReference("")

    @JvmField
    var safeCtrParams: SafeCtrParams? = null

    class SafeCtrParams(private val startLR: Boolean, private val checkStatus: Int, private val danger: Int) {
        fun getStartLR(): Boolean = startLR
        fun getCheckStatus(): Int = checkStatus
        fun getDanger(): Int = danger
    }
}
