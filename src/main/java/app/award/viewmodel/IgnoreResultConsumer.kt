/*
 * Casts each received value to KvEntity and otherwise discards it; the companion holds one shared
 * Any-typed instance.
 */
package app.award.viewmodel

import app.repo.kv.lite.KvEntity
import io.reactivex.rxjava3.functions.Consumer

class IgnoreResultConsumer<T : Any> : Consumer<T> {

    override fun accept(t: T) {
        t as KvEntity?
    }

    companion object {

         val instance: IgnoreResultConsumer<Any> = IgnoreResultConsumer()
    }
}
