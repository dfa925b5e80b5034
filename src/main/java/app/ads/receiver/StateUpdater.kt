package app.ads.receiver

import io.reactivex.rxjava3.disposables.Disposable
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

/**
 * 状态回调
 * 保存Disposable以便后续管理
 */
class StateUpdater <T>(private val owner: AdRefreshTask) : o00O0oOo_2<Disposable> {
    override fun accept(result: Disposable) {
        // 保存 Disposable
        owner.disposable = result
    }
}
