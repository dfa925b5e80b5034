package app.ui.pager

import o0O0oO0O.OOO0.OOO0.oo000.OOO0

class StackDrainTask(private val host: PageSyncer) : OOO0 {
    override fun run() {
        val stack = host.indexes
        var index = -1
        if (!stack.items.isEmpty()) {
            try {
                index = (stack.items.pop() as Number).toInt()
            } catch (e: Exception) { }
        }
        index.takeIf { it >= 0 }?.let { host.pageRequests.value = it }
    }
}
