package app.boot.tasks

import app.storage.MmkvStore
import o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.o00O0oOo.OOO0.OOO0_2
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oOO00Oo0_2
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo000OoO_2

/**
 * 发射器 读取存储中的布尔标志
 */
object ScreenStateEmitter : oo000OoO_2<Boolean> {
    override fun OOO0(emitter: oOO00Oo0_2<Boolean>) {
        val e = emitter as OOO0_2<Boolean>
        if (!e.isDisposed) {
            e.OOO0(MmkvStore.getInstance().readFlag())
        }
    }
}
