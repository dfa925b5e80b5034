/*
 * Runs a non-premium loadAd on every emission, including null, because the value itself is never
 * read.
 */
package app.ad.splash.loader

import androidx.lifecycle.Observer
import app.crypto.decode.Base64Decoder

class TimeoutObserver(private val owner: AdLoader) : Observer<Long?> {
    override fun onChanged(value: Long?) {
        owner.loadAd(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 167))
    }
}
