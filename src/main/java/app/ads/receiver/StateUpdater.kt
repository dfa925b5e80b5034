/*
 * Stores each Disposable it receives in owner.disposable, overwriting whatever was held there
 * before.
 */
package app.ads.receiver

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * 状态回调
 * 保存Disposable以便后续管理
 */
class StateUpdater <T>(private val owner: AdRefreshTask) : Consumer<Disposable> {
    override fun accept(result: Disposable) {
        // 保存 Disposable
        owner.disposable = result
    }
}
