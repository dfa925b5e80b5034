package shared.arch

/** The page that a web callback is handed: its implementers and WebFragment hand in the activity, a lifecycle owner. */
typealias BaseLoadingBinding = androidx.lifecycle.LifecycleOwner
