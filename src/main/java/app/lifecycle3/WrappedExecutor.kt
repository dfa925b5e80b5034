/*
 * Adapts an RxJava Scheduler to Executor by scheduling each runnable directly.
 */
package app.lifecycle3

import java.util.concurrent.Executor
import io.reactivex.rxjava3.core.Scheduler

class WrappedExecutor(@JvmField val delegate: Scheduler) : Executor {
    override fun execute(runnable: Runnable) {
        delegate.scheduleDirect(runnable)
    }

}
