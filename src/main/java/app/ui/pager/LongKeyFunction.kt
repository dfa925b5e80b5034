package app.ui.pager

import o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000.oO0Oo0Oo
import o0O0oO0O.OOO0.OOO0.oo000.oO0OOOo

object LongKeyFunction : oO0OOOo<Any, Any> {

    override fun apply(key: Any): Any {
        key as Long
        ConfigHolder
        return oO0Oo0Oo.o0ooo000
    }
}
