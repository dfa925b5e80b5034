/*
 * Ties an animation to a lifecycle owner. The init block registers callbacks that call resume() on
 * resume, pause() on pause, and cancel() on destroy before detaching themselves. It then hands the
 * state holder to the supplied block, so callers can subscribe to animation events before any
 * animation starts. Subclasses supply start, pause, resume and cancel.
 */
package app.animation.transition

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.callbacks.LifecycleCallbacks
import app.livedata.MutableStateValue
import app.ui.lifecycle.addWrappedObserver
import com.drakeet.purewriter.ObscureDefaultLifecycleObserverWrapper

abstract class AnimationController(binding: LifecycleOwner,
    block: (MutableStateValue<AnimationEvent>) -> Unit) {
    var owner: LifecycleOwner? = binding

    /**
     * The holder is created without synchronization on first read, so it should be read from one
     * thread. The first read is block(state) at the end of init.
     */
    private val stateLazy = lazy(LazyThreadSafetyMode.NONE) { MutableStateValue<AnimationEvent>() }
    val state: MutableStateValue<AnimationEvent> by stateLazy

    abstract fun cancel()

    init {
        val lifecycle = binding.lifecycle
        lifecycle?.addWrappedObserver(object : LifecycleCallbacks {
            override fun onCreate(lifecycleOwner: LifecycleOwner) {
            }

            override fun onStart(lifecycleOwner: LifecycleOwner) {
            }

            override fun onResume(lifecycleOwner: LifecycleOwner) {
                resume()
            }

            override fun onPause(lifecycleOwner: LifecycleOwner) {
                pause()
            }

            override fun onStop(lifecycleOwner: LifecycleOwner) {
            }

            override fun onDestroy(lifecycleOwner: LifecycleOwner) {
                cancel()
                // This runs after cancel(), so the animation has stopped before the callback
                // object, wrapped again, is removed from the lifecycle.
                lifecycle?.removeObserver(ObscureDefaultLifecycleObserverWrapper(this))
            }
        })
        // This is called last, after the lifecycle callbacks are registered.
        block(state)
    }

    abstract fun startAnimation(animProgress: View, durationLevel: Long, vararg valueArgs: Float)

    abstract fun resume()

    abstract fun pause()
}
