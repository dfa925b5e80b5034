package app.fragment2

import app.fragment.FragmentHolder
import o0O0oO0O.OOO0.OOO0.oo000.oO0OOOo

/** Maps a [FragmentHolder] to its fragment. */
object Unwrapper : oO0OOOo<Any, Any> {
    override fun apply(t: Any): Any {
        return (t as FragmentHolder).getFragment()
    }
}
