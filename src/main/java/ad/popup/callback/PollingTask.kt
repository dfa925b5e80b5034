/*
 * Runs the controller's current action group in order, publishing the list and the running index,
 * then makes sure at least eight seconds pass before reporting true to the callback. With a
 * missing or empty group it waits two seconds and reports true at once.
 */
package ad.popup.callback

import app.boot.tasks.LogRegistry
import app.data.resource.ResultCallback
import kotlinx.coroutines.delay

suspend fun pollingTask(controller: SessionViewModel, callback: ResultCallback<Boolean>) {
    val actions = controller.actionGroupSource().current()?.items
    if (actions.isNullOrEmpty()) {
        delay(2000L)
        callback.accept(true)
        return
    }

    val start = System.currentTimeMillis()

    controller.actionList.post(actions)

    for (i in actions.indices) {
        val action = actions[i]
        // Each action is set to state 2 before it runs and to 3 after it returns, and the index is
        // posted again only for actions that are not last.
        action.state = 2
        controller.currentIndex.post(i)

        action.action()

        action.state = 3
        if (i < actions.size - 1) {
            controller.currentIndex.post(i)
        }
    }

    val elapsed = System.currentTimeMillis() - start
    if (elapsed > 8000) {
        callback.accept(true)
        return
    }
    // Decode the log messages in place
    val waiting = byteArrayOf()
    for (j in 18 downTo 1) {
        waiting[j] = (waiting[j].toInt() xor waiting[j - 1].toInt()).toByte()
    }
    waiting[0] = (waiting[0].toInt() xor 52).toByte()
    LogRegistry.getPrimaryLog().info("${SessionViewModel.TAG} ${String(waiting, Charsets.UTF_8)}")
    // Holds for the rest of the eight seconds, so 3000 ms elapsed gives a 5000 ms hold.
    controller.holdFor(8000 - elapsed)
    val done = byteArrayOf()
    for (j in 16 downTo 1) {
        done[j] = (done[j].toInt() xor done[j - 1].toInt()).toByte()
    }
    done[0] = (68 xor done[0].toInt()).toByte()
    LogRegistry.getPrimaryLog().info("${SessionViewModel.TAG} ${String(done, Charsets.UTF_8)}")
    callback.accept(true)
}
