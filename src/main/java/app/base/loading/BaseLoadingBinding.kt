package app.base.loading

/** The lifecycle owner an ad request is bound to, under the name the card delegate uses (as shared.arch.BaseLoadingBinding). */
typealias BaseLoadingBinding = androidx.lifecycle.LifecycleOwner
