package app.config.online

import app.crash.util.CrashUtils
import com.tz.gg.appproxy.config.ApiResponseException
import kotlin.jvm.internal.Ref
import o0O0oO0O.OOO0.OOO0.o0000oO.ooooo000
import o0O0oO0O.OOO0.OOO0.oo000.oO0OOOo
import oooO0o.OOO0.oO0O00O0

class SeekBarController<T, R>(@JvmField val ref: Ref.ObjectRef<Any?>) : oO0OOOo<T, R> {
    override fun apply(o: T): R {
        val response = o as ApiResponse
        if (response.code == 200) {
            ref.element = ooooo000(oO0O00O0.o0ooo000) { OnlineConfigFetchAction(response) }
            return response.data!! as R
        } else {
            // Bytes are XOR-chained; undo the chain from the last byte back to the first
            val bs = byteArrayOf()
            for (i in 23 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (197 xor bs[0].toInt()).toByte()
            throw ApiResponseException(
                String(bs, Charsets.UTF_8) +
                        " ${response.code}" + CrashUtils.decode(byteArrayOf(), 61) + "${response.message}",
                response.code,
                response.message ?: ""
            )
        }
    }
}
