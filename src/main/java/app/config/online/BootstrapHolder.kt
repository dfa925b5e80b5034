/*
 * Decodes four strings once, when the object is first accessed, and discards the results.
 */
package app.config.online

import cipher.text.ByteTextDecoder
import com.strings.codec.xor.impl.StringDecoder

object BootstrapHolder {
    init {
        ByteTextDecoder.decode(byteArrayOf(49), 80)
        ByteTextDecoder.decode(byteArrayOf(-8), 154)
        StringDecoder.decode(byteArrayOf(), 252)
        ByteTextDecoder.decode(byteArrayOf(85), 49)
    }
}
