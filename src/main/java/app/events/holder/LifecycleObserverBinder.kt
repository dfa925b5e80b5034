/*
 * Links the LockScreenActivity's entry in ObscureObserverRegistry to a lifecycle. ON_CREATE
 * registers the activity. ON_DESTROY unregisters it and detaches this binder from the lifecycle it
 * was given. Every other event is ignored.
 */
package app.events.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.drakeet.purewriter.ObscureLifecycleEventObserverWrapper
import app.lifecycle.callbacks.LifecycleStateObserver
import lockscreen.ui.host.LockScreenActivity
import obscure.lifecycle.registry.ObscureObserverRegistry

class LifecycleObserverBinder(@JvmField val host: LockScreenActivity, @JvmField val lifecycle: Lifecycle) : LifecycleStateObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> ObscureObserverRegistry.instance.register(host)
            Lifecycle.Event.ON_DESTROY -> {
                ObscureObserverRegistry.instance.unregister(host)
                // Removal builds a new wrapper around this binder. Lifecycle finds observers by
                // the object passed in, so this depends on the new wrapper matching the one that
                // was added.
                this@LifecycleObserverBinder.lifecycle.removeObserver(
                    ObscureLifecycleEventObserverWrapper(
                        this
                    )
                )
            }

            else -> {}
        }
    }
}
