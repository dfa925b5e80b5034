package app.lifecycle3

import java.util.concurrent.Executor
import base.core.ExecutorDelegate

class WrappedExecutor(@JvmField val delegate: ExecutorDelegate) : Executor {
    override fun execute(runnable: Runnable) {
        delegate.execute(runnable)
    }

}
