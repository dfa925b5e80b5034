package app.lifecycle.callbacks

import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding

/**
 * One method per lifecycle step, each passed the BaseLoadingBinding as lifecycle owner.
 */
interface LifecycleCallbacks {

    fun onCreate(lifecycleOwner: BaseLoadingBinding)
    fun onStart(lifecycleOwner: BaseLoadingBinding)
    fun onResume(lifecycleOwner: BaseLoadingBinding)

    fun onPause(lifecycleOwner: BaseLoadingBinding)
    fun onStop(lifecycleOwner: BaseLoadingBinding)
    fun onDestroy(lifecycleOwner: BaseLoadingBinding)
}
