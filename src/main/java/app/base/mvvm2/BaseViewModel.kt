package app.base.mvvm2

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel as ViewModelBase
import app.lifecycle.ViewModelScopes

open class BaseViewModel : ViewModelBase() {

    // Runs the block in the view model's scope; any thrown error is only printed.
    fun <T> launchSafe(block: suspend () -> T): Job {
        return ViewModelScopes.of(this).launch {
            try {
                block()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
