/*
 * Observes a lifecycle by events, passing implementers the owner and the Lifecycle.Event for each
 * state change.
 */
package app.lifecycle.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding

interface LifecycleStateObserver : androidx.lifecycle.LifecycleEventObserver {
    /**
     * Lifecycle state changed
     */
    override fun onStateChanged(lifecycleOwner: BaseLoadingBinding, event: Lifecycle.Event)
}
