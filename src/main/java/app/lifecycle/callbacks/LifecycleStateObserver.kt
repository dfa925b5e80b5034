package app.lifecycle.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding

/**
 * Receives every event through one method, unlike the per-event LifecycleCallbacks.
 */
interface LifecycleStateObserver {
    /**
     * Lifecycle state changed
     */
    fun onStateChanged(lifecycleOwner: BaseLoadingBinding, event: Lifecycle.Event)
}
