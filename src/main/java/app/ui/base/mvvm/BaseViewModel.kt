/*
 * Base view model that holds two state streams: a finish flag and a StateValue state channel.
 */
package app.ui.base.mvvm

import app.base.mvvm.RxBaseComponent
import data.holder.StateValue
import support.lifecycle.MutableStateValue

 abstract class BaseViewModel : RxBaseComponent(){
         val finishEvent = MutableStateValue<Boolean>() //是否结束页面
         val stateEvent = MutableStateValue<StateValue>() //状态监听

}
