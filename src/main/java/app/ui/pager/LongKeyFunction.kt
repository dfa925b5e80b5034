package app.ui.pager

import io.reactivex.rxjava3.core.Observable
import o0O0oO0O.OOO0.OOO0.oo000.oO0OOOo

object LongKeyFunction : oO0OOOo<Any, Any> {

    override fun apply(key: Any): Any {
        key as Long
        ConfigHolder
        return Observable.empty<Any>()
    }
}
