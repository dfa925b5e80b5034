package app.ui.pager

import base.util.log.Logger2
import crypto.decode.StringDecoder

object ConfigHolder {
    val defaultConfig: Logger2.NamedLogger =
        Logger2.getLogger(StringDecoder.decode(byteArrayOf(), 37))
}
