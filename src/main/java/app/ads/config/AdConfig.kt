/*
 * Gson-mapped ad configuration: SDK type, app ids and ad codes are read as given, while the four
 * news settings are kept as raw strings and read through parsing getters that fall back to fixed
 * numbers. toString and the two SDK type checks compare or label fields using decoded constants.
 */
package app.ads.config

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import com.google.gson.annotations.SerializedName

/**
 * 广告配置数据类
 */

class AdConfig {
    @field:SerializedName("sdkType")
    var sdkType: String = ""

    /**
     * Nullable with a private setter. Outside code can only read it, and a JSON null can leave it
     * null.
     */
    @field:SerializedName("appid")
    var appId: String? = ""
        private set

    @field:SerializedName("code")
    var code: String? = ""
        private set

    @field:SerializedName("appkey")
    var appKey: String? = ""
        private set

    @field:SerializedName("list_msg")
    var listMsg: String? = ""
        private set

    @field:FieldKey("s1")
    var splashAdCode: String? = ""
        private set

    @field:FieldKey("t1")
    var tabAdCode: String? = ""
        private set

    @field:SerializedName("video_back")
    var videoBack: String? = ""
        private set

    @field:SerializedName("video_base")
    var videoBase: String? = ""
        private set

    @field:SerializedName("related_msg")
    var relatedMsg: String? = ""
        private set

    /**
     * The news settings stay as raw JSON strings. A missing or non-numeric value never throws; the
     * getters below substitute a fallback.
     */
    @field:SerializedName("useNewsAd")
    private var newsAdEnabled: String = CrashUtils.xorDecodeString(byteArrayOf(), 118)

    @field:SerializedName("newsFirstAd")
    private var newsFirstAd: String = CrashUtils.xorDecodeString(byteArrayOf(), 26)

    @field:SerializedName("newsAdInterval")
    private var newsAdInterval: String = CrashUtils.xorDecodeString(byteArrayOf(), 215)

    @field:SerializedName("newsFont")
    private var newsFont: String = CrashUtils.xorDecodeString(byteArrayOf(), 124)

    /**
     * True only when the value parses to exactly 1. For example, "1" gives true, "2" gives false,
     * and "yes" parses to nothing, becomes 0 and gives false.
     */
    val isNewsAdEnabled: Boolean
        get() = (newsAdEnabled.toIntOrNull() ?: 0) == 1

    val newsFirstAdValue: Int
        get() = newsFirstAd.toIntOrNull() ?: 1

    /**
     * A non-numeric value gives 3. For example, "x" yields 3, while "5" yields 5.
     */
    val newsAdIntervalValue: Int
        get() = newsAdInterval.toIntOrNull() ?: 3

    val newsFontValue: Int
        get() = newsFont.toIntOrNull() ?: 1

    /**
     * Prints the raw news strings, not the parsed getter values, so it shows what JSON delivered.
     * A malformed interval therefore appears as written.
     */
    override fun toString(): String {
        return buildString {
            append(CrashUtils.xorDecodeString(byteArrayOf(), 131)).append(sdkType)
            append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 127)).append(appId)
            append(CrashUtils.xorDecodeString(byteArrayOf(), 129)).append(newsAdEnabled)
            append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 73)).append(newsFirstAd)
            append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 108)).append(newsAdInterval)
            append(CrashUtils.xorDecodeString(byteArrayOf(), 139)).append(newsFont).append(']')
        }
    }

    /**
     * Both checks are exact, case-sensitive equality against separately decoded constants.
     */
    val isSdkTypeMatch: Boolean
        get() = sdkType == Base64Decoder.decodeBase64Keyed(byteArrayOf(), 116)

    val isOtherSdkType: Boolean
        get() = sdkType == CrashUtils.xorDecodeString(byteArrayOf(), 202)

    companion object {
        init {
            // 类加载时执行的解码调用，结果未使用
            CrashUtils.xorDecodeString(byteArrayOf(), 212)
            CrashUtils.xorDecodeString(byteArrayOf(), 1)
            CrashUtils.xorDecodeString(byteArrayOf(), 24)
        }
    }
}
