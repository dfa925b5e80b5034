package base.live

/** The tree's name for a LiveData observer. */
typealias Observer<T> = androidx.lifecycle.Observer<T>
