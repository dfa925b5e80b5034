/*
 * Closes the given host activity when a true value arrives and ignores false.
 */
package app.ui.base.mvvm

import support.lifecycle.StateObserver

class FinishObserver<VALUE>(private val host:BindingViewModelHost<*, *>) : StateObserver<Boolean> {

    override fun onChanged(value: Boolean) {
        if(value){
            host.finish()
        }
        }
}
