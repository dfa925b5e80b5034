/*
 * Waits five seconds, then dismisses the host's current guide if one exists.
 */
package app.guide.ui

import kotlinx.coroutines.delay

suspend fun LifecycleConsumer<*>.dismissGuideAfterDelay() {
    delay(5000)
    action.weightedList.host.guide?.dismiss()
}
