package support.lifecycle

import androidx.lifecycle.Observer

/** An observer of a value that subclasses create as an object with their own onChanged. */
abstract class ValueObserver<T> : Observer<T>
