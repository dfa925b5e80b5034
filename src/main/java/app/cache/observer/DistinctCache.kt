package app.cache.observer

import androidx.lifecycle.MutableLiveData

class DistinctCache<T : Any>(initValue: T?) : MutableLiveData<T>(initValue) {

    // Only passes on a value that differs from the current one.
    override fun setValue(t: T?) {
        // Compared with equals, so an equal but new instance is dropped as well.
        if (t != value) {
            super.setValue(t)
        }
    }
}
