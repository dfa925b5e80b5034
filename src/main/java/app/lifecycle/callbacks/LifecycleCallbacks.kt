package app.lifecycle.callbacks

import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding

/**
 * One method per lifecycle step, each passed the BaseLoadingBinding as lifecycle owner; a step
 * that an implementation leaves out does nothing.
 */
interface LifecycleCallbacks {

    fun onCreate(lifecycleOwner: BaseLoadingBinding) {}
    fun onStart(lifecycleOwner: BaseLoadingBinding) {}
    fun onResume(lifecycleOwner: BaseLoadingBinding) {}

    fun onPause(lifecycleOwner: BaseLoadingBinding) {}
    fun onStop(lifecycleOwner: BaseLoadingBinding) {}
    fun onDestroy(lifecycleOwner: BaseLoadingBinding) {}
}
