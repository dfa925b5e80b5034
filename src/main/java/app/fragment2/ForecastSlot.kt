/*
 * Holds a globally settable factory that builds a fragment from an integer and video playback
 * options.
 */
package app.fragment2

import androidx.fragment.app.Fragment
import app.ads.config.AdConfig
import io.reactivex.rxjava3.functions.BiFunction

object ForecastSlot {
    /**
     * Null until assigned elsewhere, so a caller must handle null first.
     */
    var fragmentFactory: BiFunction<Int, Options2, Fragment>? = null

    class Options2(
        val video: AdConfig,
        val autoPlay: Boolean,
        val loop: Boolean
    ) {
        var enabled = false
    }
}
