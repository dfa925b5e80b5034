/*
 * An RxJava Action that, when run, clears SessionManager's stored session job.
 */
package app.config.online

import io.reactivex.rxjava3.functions.Action

object ClearConfigCacheTask : Action {
    override fun run() {
        SessionManager.sessionJob = null
    }
}
