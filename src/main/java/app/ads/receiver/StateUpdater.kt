package app.ads.receiver

import o0O0oO0O.OOO0.OOO0.oo0O0o0O.oO0OOOo0
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

/**
 * 状态回调
 * 保存Disposable以便后续管理
 */
class StateUpdater <T>(private val owner: AdRefreshTask) : o00O0oOo_2<oO0OOOo0> {
    override fun accept(result: oO0OOOo0) {
        // 保存 Disposable
        owner.disposable = result
    }
}
