package app.livedata

import androidx.lifecycle.Observer

/** An observer of a LiveData value. */
interface ValueObserver<T> : Observer<T>
