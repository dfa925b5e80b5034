package app.ui.pager

import o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000.oO0Oo0Oo
import io.reactivex.rxjava3.functions.Function

object LongKeyFunction : Function<Any, Any> {

    override fun apply(key: Any): Any {
        key as Long
        ConfigHolder
        return oO0Oo0Oo.o0ooo000
    }
}
