package support.lifecycle

/**
 * An observer of a [MutableStateValue].
 */
typealias StateObserver<T> = androidx.lifecycle.Observer<T>
