package app.ads.config

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O

/**
 * 广告投放信息
 */
class AdDeliveryInfo {
    @oo0O0o0O("dpId")
    var dpId: String = ""
        private set

    @oo0O0o0O("model")
    var model: String = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 128)
        private set

    @oo0O0o0O("url")
    var url: String = ""
        private set

    @oo0O0o0O("taskid")
    var taskId: String = ""
        private set

    companion object {
        init {
            // 类加载时执行的解码调用，结果未使用
            CrashUtils.xorDecodeString(byteArrayOf(-104), 168)
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 228)
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 207)
        }
    }
}
