/*
 * Gson-mapped ad delivery item holding dpId, model, url and task id. Each is publicly readable but
 * set only through deserialization; model defaults to a decoded string, the others to empty.
 */
package app.ads.config

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import com.google.gson.annotations.SerializedName

/**
 * 广告投放信息
 */
class AdDeliveryInfo {
    @SerializedName("dpId")
    var dpId: String = ""
        private set

    @SerializedName("model")
    var model: String = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 128)
        private set

    @SerializedName("url")
    var url: String = ""
        private set

    @SerializedName("taskid")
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
