package app.ui.pager

import app.boot.tasks.LogRegistry
import app.crypto.decode.StringDecoder

object CountLogger : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        val log = LogRegistry.getDefaultLog()
        // inline-encoded text, undone by chained XOR
        val bs = byteArrayOf()
        for (i in 18 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (112 xor bs[0].toInt()).toByte()
        log.info(
            String(bs, oOooo0O.oo0OOoOO.OOO0.OOO0) +
                StringDecoder.decode(byteArrayOf(), 207) + value + ']'
        )
    }
}
