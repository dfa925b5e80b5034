/*
 * A Gson-mapped report event whose fields are read from JSON keys such as atCtr and actType, with
 * decoded strings as defaults. Two checks compare the counters with decoded target values, and
 * parseActionType turns actType into an Int.
 */
package app.config.online

import app.crash.util.CrashUtils
import app.crypto.decode.StringDecoder.Base64Decoder
import app.util.message.MessageBuilder
import com.google.gson.annotations.SerializedName

data class ReportEvent(
    @SerializedName("atCtr") private val atCounter: String? = CrashUtils.decodeXorString(byteArrayOf(), 8),
    @SerializedName("atTime") val atTime: Long = 0,
    @SerializedName("reportCtr") private val reportCounter: String? = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 34),
    @SerializedName("actType") private val actionType: String = CrashUtils.decodeXorString(byteArrayOf(), 229),
) {
    /**
     * 校验 atCtr 是否为目标值
     */
    fun hasAtCounter(): Boolean = atCounter == CrashUtils.decodeXorString(byteArrayOf(), 41)

    /**
     * 将 actType 解析为整数，解析失败时返回 0
     */
    fun parseActionType(): Int = try {
        // For example, "7" gives 7, while "x7" or an out-of-range "99999999999" throws and becomes
        // 0.
        actionType.toInt()
    } catch (e: Exception) {
        0
    }

    /**
     * 校验 reportCtr 是否为目标值
     */
    fun hasReportCounter(): Boolean = reportCounter == Base64Decoder.decodeBase64Keyed(byteArrayOf(), 231)

    /**
     * Joins decoded labels with atCtr, atTime, reportCtr and actType in that order. A null counter
     * is appended as the text "null".
     */
    override fun toString(): String {
        val builder = StringBuilder()
            .append(CrashUtils.decodeXorString(byteArrayOf(), 138)).append(atCounter)
            .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 131)).append(atTime)
            .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 67)).append(reportCounter)
            .append(CrashUtils.decodeXorString(byteArrayOf(), 175)).append(actionType)
        // MessageBuilder finishes the builder using one extra byte and a key, and its result is
        // the returned string.
        return MessageBuilder.appendDecodedAndBuild(byteArrayOf(-111), 184, builder)
    }

}
