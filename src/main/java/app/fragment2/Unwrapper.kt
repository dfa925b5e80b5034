package app.fragment2

import app.module.common.thirdparty.video.VideoHost
import io.reactivex.rxjava3.functions.Function

/** Maps a [VideoHost] to its fragment. */
object Unwrapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return (t as VideoHost).getFragment()
    }
}
