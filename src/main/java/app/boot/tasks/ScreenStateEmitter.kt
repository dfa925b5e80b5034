/*
 * Emits the boolean read from MmkvStore.readFlag once per subscription, and emits nothing if the
 * subscriber has already disposed.
 */
package app.boot.tasks

import app.storage.MmkvStore
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * 发射器 读取存储中的布尔标志
 */
object ScreenStateEmitter : SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        if (!emitter.isDisposed) {
            emitter.onSuccess(MmkvStore.getInstance().readFlag())
        }
    }
}
