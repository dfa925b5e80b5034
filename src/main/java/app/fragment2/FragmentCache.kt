package app.fragment2

import androidx.fragment.app.Fragment
import app.ads.config.AdConfig
import io.reactivex.rxjava3.functions.BiFunction

/**
 * The page builder that the feed plug-in hands in when it starts: [FragmentRouter] asks it for a tab's
 * page (0 for a new one, 1 otherwise) with the page's [Options]; none is there until a plug-in sets it.
 */
object FragmentCache {
    @JvmField
    var cache: BiFunction<in Int, in Options, out Fragment>? = null

    class Options(val video: AdConfig, val autoPlay: Boolean, val loop: Boolean) {
        var enabled: Boolean = false
    }
}
