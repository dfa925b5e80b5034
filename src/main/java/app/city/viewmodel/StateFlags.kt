/*
 * Singleton holding one process-wide Boolean SharedState named loading.
 */
package app.city.viewmodel

import app.livedata.MutableStateValue as SharedState

object StateFlags {
    val loading = SharedState<Boolean>()
}
