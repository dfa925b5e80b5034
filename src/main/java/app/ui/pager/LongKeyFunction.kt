/*
 * Function that casts its input to Long, touches ConfigHolder and returns an empty Observable.
 */
package app.ui.pager

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

object LongKeyFunction : Function<Any, Any> {

    override fun apply(key: Any): Any {
        key as Long
        ConfigHolder
        return Observable.empty<Any>()
    }
}
