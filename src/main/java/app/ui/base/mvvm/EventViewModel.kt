/*
 * View model base holding two observable events, finish and loading state, plus a scope object
 * created from this view model on first access.
 */
package app.ui.base.mvvm

import data.holder.StateValue
import support.lifecycle.MutableStateValue
import support.viewmodel.ViewModelScopes

abstract class EventViewModel : BaseViewModel() {
    /**
     * 是否销毁
     */
    val finishEvent2: MutableStateValue<Boolean> = MutableStateValue<Boolean>()

    /**
     * 加载对话框事件
     */
    val loadingEvent: MutableStateValue<StateValue> = MutableStateValue<StateValue>()

    val stateOwner by lazy {
        ViewModelScopes.of(this)
    }
}
