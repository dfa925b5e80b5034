package app.fragment2

import app.fragment.FragmentHolder
import io.reactivex.rxjava3.functions.Function

/** Maps a [FragmentHolder] to its fragment. */
object Unwrapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return (t as FragmentHolder).getFragment()
    }
}
