/*
 * A view-state component holding a boolean flag; load and update hand this instance to
 * SyncDataContinuation and UpdateSuspendAction.
 */
package app.props.console

import app.base.mvvm.RxBaseComponent
import itsprops.state.MutableStateValue

class ConsoleViewState : RxBaseComponent() {
    @JvmField
    val flag = MutableStateValue<Boolean>()

    suspend fun load() = SyncDataContinuation(this)()

    fun update() = UpdateSuspendAction(this).invokeSuspend()
}
