/*
 * Runs loadAd as a non-premium attempt whenever a non-null Resource arrives; null emissions are
 * ignored.
 */
package app.ad.splash.loader

import androidx.lifecycle.Observer
import app.data.resource.Resource
import app.crypto.decode.Base64Decoder

class ResultObserver(private val owner: AdLoader) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        value?.let {
            owner.loadAd(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 176))
        }
    }
}
