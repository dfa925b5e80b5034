/*
 * Emits the long read from MmkvStore.readCachedLong once per subscription, and skips emission when
 * the subscriber has already disposed. The emitted Long matches TimeoutChecker's input type.
 */
package app.boot.tasks

import app.storage.MmkvStore
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * 发射器 读取存储中的长整型数据
 */
object TimestampEmitter : SingleOnSubscribe<Long> {
    override fun subscribe(emitter: SingleEmitter<Long>) {
        if (!emitter.isDisposed) {
            emitter.onSuccess(MmkvStore.getInstance().readCachedLong())
        }
    }
}
