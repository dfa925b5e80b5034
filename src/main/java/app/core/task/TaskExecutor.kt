package app.core.task

import app.executor.ThreadPools
import java.util.concurrent.Executor

/** Runs background tasks on the app's shared pool. */
object TaskExecutor {
    val instance: Executor
        get() = ThreadPools.Holder.INSTANCE.cachedPool
}
