/*
 * Action that pops the top of the host's indexes stack and, if it is a non-negative number,
 * publishes it to pageRequests.
 */
package app.ui.pager

import io.reactivex.rxjava3.functions.Action

class StackDrainTask(private val host: PageSyncer) : Action {
    override fun run() {
        val stack = host.indexes
        var index = -1
        if (!stack.items.isEmpty()) {
            try {
                // A failed pop or a non-Number element is swallowed and leaves -1, so nothing is
                // published.
                index = (stack.items.pop() as Number).toInt()
            } catch (e: Exception) { }
        }
        index.takeIf { it >= 0 }?.let { host.pageRequests.value = it }
    }
}
