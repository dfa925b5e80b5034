package app.fragment2

import androidx.fragment.app.Fragment
import app.ads.config.AdConfig
import o0O0oO0O.OOO0.OOO0.oo000.oo0O0o0O

object ForecastSlot {
    var fragmentFactory: oo0O0o0O<Int, Options2, Fragment?>? = null

    class Options2(
        val video: AdConfig,
        val autoPlay: Boolean,
        val loop: Boolean
    ) {
        var enabled = false
    }
}
