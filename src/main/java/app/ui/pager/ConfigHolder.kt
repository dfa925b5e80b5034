/*
 * Exposes one shared named logger, obtained from Logger2 under a decoded name.
 */
package app.ui.pager

import app.logs.xlog.Logger2
import crypto.decode.StringDecoder

object ConfigHolder {
    val defaultConfig: Logger2.NamedLogger =
        Logger2.getLogger(StringDecoder.decode(byteArrayOf(), 37))
}
