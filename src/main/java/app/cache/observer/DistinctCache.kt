package app.cache.observer

import o0OoOO00.O0O000O.oo000OoO_2

class DistinctCache<T : Any>(initValue: T?) : oo000OoO_2<T>(initValue) {

    // Only passes on a value that differs from the current one.
    override fun oooO0o0O(t: T?) {
        // Compared with equals, so an equal but new instance is dropped as well.
        if (t != oo000()) {
            super.oooO0o0O(t)
        }
    }
}
