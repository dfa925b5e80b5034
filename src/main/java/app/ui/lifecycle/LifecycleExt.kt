package app.ui.lifecycle

import androidx.lifecycle.Lifecycle
import app.lifecycle.callbacks.LifecycleCallbacks

/** Kotlin callers' form of [LifecycleExtensionsKt.addWrappedObserver]. */
fun Lifecycle.addWrappedObserver(callbacks: LifecycleCallbacks) =
    LifecycleExtensionsKt.addWrappedObserver(this, callbacks)
