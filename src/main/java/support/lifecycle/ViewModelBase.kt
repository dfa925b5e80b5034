package support.lifecycle

/** The view models' base under its own name. */
typealias ViewModelBase = androidx.lifecycle.ViewModel
