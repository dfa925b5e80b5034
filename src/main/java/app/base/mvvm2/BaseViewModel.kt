package app.base.mvvm2

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import support.lifecycle.ViewModelBase
import support.viewmodel.ViewModelScopes

open class BaseViewModel : ViewModelBase() {

    // Runs the block in the view model's scope; any thrown error is only printed.
    fun <T> launch(block: suspend () -> T): Job {
        return ViewModelScopes.scopeOf(this).launch {
            try {
                block()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
