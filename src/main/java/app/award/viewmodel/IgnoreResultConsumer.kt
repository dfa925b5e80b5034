package app.award.viewmodel

import app.repo.kv.lite.KvEntity
import reactive.core.flow.functions.ResultConsumer

class IgnoreResultConsumer<T> : ResultConsumer<T> {

    override fun accept(t: T) {
        t as KvEntity?
    }

    companion object {

         val instance: IgnoreResultConsumer<Any?> = IgnoreResultConsumer()
    }
}
