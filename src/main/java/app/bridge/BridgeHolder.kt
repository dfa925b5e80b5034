package app.bridge

import app.web.listener.FlagListener
import app.web.listener.ToggleListener
import app.crash.util.o00O0O0o

class BridgeHolder {

    @JvmField
    var ReceiverKt: BridgeOptions? = null

    @JvmField
    var listener: FlagListener? = null

    @JvmField
    var callback: ToggleListener? = null

    var key: String = o00O0O0o.oOoo0oO0(byteArrayOf(), 252)


    companion object {


        private val bridgeLazy: Lazy<BridgeHolder> = lazy { BridgeHolder() }

        init {
            o00O0O0o.oOoo0oO0(byteArrayOf(), 56)
        }

        fun getInstance(): BridgeHolder = bridgeLazy.value
    }



}
