/*
 * Runs the wrapped action on every accept, whatever Boolean value is passed in.
 */
package app.startup.lifecycle.callback

import app.data.resource.ResultCallback

class RunnableConsumer<T>(private val action: Runnable) : ResultCallback<Boolean> {
    override fun accept(result: Boolean) {
        action.run()
    }
}
