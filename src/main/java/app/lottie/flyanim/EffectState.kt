/*
 * Logs analytics events through EventBus according to the current model and source. setModel picks
 * the branch that reportState takes, and observeSource hands the current source to a callback
 * once. Every choice keys off enum ordinals, so reordering Model or Source constants changes which
 * events fire.
 */
package app.lottie.flyanim

import app.debug.cache.EventBus
import app.logs.xlog.Logger2
import com.mc.cpyr.lib_common.utils.Model
import com.mc.cpyr.lib_common.utils.Source

/**
 * 按当前玩法与来源上报事件
 */
object EffectState {

    /**
     * Only its initializer sets it in this object, so reportState and observeSource see SUSPENSE
     * unless that changes.
     */
    private var source: Source = Source.SUSPENSE

    /**
     * Callers can change it only through setModel.
     */
    var model: Model = Model.LOTTERY
        private set

    /**
     * Model ordinals other than 1, 2 and 3 fall through the when and log nothing.
     */
    fun reportState() {
        // 分支按 Model 与 Source 的枚举序号区分
        when (model.ordinal) {
            // This model logs its own event first, then at most one source event; sources with
            // unlisted ordinals add nothing.
            1 -> {
                EventBus.logEvent(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 219))
                when (source.ordinal) {
                    1 -> EventBus.logEvent(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 166))
                    6 -> EventBus.logEvent(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 202))
                    7 -> EventBus.logEvent(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 152))
                    8 -> EventBus.logEvent(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 192))
                    9 -> {
                        val bytes = byteArrayOf()
                        for (i in bytes.size - 1 downTo 1) {
                            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
                        }
                        bytes[0] = (bytes[0].toInt() xor 166).toByte()
                        EventBus.logEvent(String(bytes, Charsets.UTF_8))
                    }
                }
            }

            // Follows the same pattern as the branch above, but has no case for source ordinal 7.
            2 -> {
                EventBus.logEvent(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 130))
                when (source.ordinal) {
                    1 -> EventBus.logEvent(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 143))
                    6 -> EventBus.logEvent(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 191))
                    8 -> EventBus.logEvent(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 39))
                    9 -> {
                        val bytes = byteArrayOf()
                        for (i in bytes.size - 1 downTo 1) {
                            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
                        }
                        bytes[0] = (bytes[0].toInt() xor 73).toByte()
                        EventBus.logEvent(String(bytes, Charsets.UTF_8))
                    }
                }
            }

            // This model logs no event of its own and reacts only to source ordinal 9.
            3 -> {
                if (source.ordinal == 9) {
                    val bytes = byteArrayOf()
                    for (i in bytes.size - 1 downTo 1) {
                        bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
                    }
                    bytes[0] = (bytes[0].toInt() xor 12).toByte()
                    EventBus.logEvent(String(bytes, Charsets.UTF_8))
                }
            }
        }
    }

    fun setModel(model: Model) {
        this.model = model
    }

    /**
     * Invokes the callback synchronously, once, with the source held at that moment; later changes
     * are not pushed to it.
     */
    fun observeSource(callback: (Source) -> Unit) {
        val logger = Logger2.getLogger(this::class.java.simpleName)
        logger.debug("${o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 47)}${source.desp}")
        callback(source)
    }
}
