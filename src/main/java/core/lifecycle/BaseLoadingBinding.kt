package core.lifecycle

/** The lifecycle owner handed to the lifecycle callbacks: AndroidX's LifecycleOwner under the name the callers use. */
typealias BaseLoadingBinding = androidx.lifecycle.LifecycleOwner
