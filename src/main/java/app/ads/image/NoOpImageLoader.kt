/*
 * Logger for ImageLoaderWrapper's missing-loader message, tagged with a keyed Base64 decode.
 */
package app.ads.image

import app.crypto.decode.Base64Decoder
import app.logging2.LogHelper

object NoOpImageLoader : LogHelper() {

    private val TAG = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 74)

    override var tag: String = TAG
}
