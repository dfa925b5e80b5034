/*
 * Gson-mapped model of up to four tabs, each of which may hold an SDK config item. Properties have
 * private setters, so values arrive only through deserialization by their serialized names, and a
 * tab missing from the JSON stays null. Items compare and hash on their type, SDK type, app id and
 * code, and print through MessageBuilder.
 */
package app.ads.config

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder
import com.google.gson.annotations.SerializedName

/**
 * Config tab configurations.
 */
class ConfigTabs {

    @SerializedName("tab1")
    var firstTab: SdkConfigItem? = null
        private set

    @SerializedName("tab2")
    var secondTab: SdkConfigItem? = null
        private set

    @SerializedName("tab3")
    var thirdTab: SdkConfigItem? = null
        private set

    @SerializedName("tab4")
    var fourthTab: SdkConfigItem? = null
        private set

    companion object {
        /**
         * Runs once, when the companion is first initialized; every decoded result is thrown away.
         */
        init {
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 81)
            CrashUtils.xorDecodeString(byteArrayOf(), 225)
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 187)
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 75)
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 23)
            CrashUtils.xorDecodeString(byteArrayOf(), 252)
        }
    }

    /**
     * Individual SDK config item.
     */
    class SdkConfigItem {
        /**
         * Defaults to "" so a field missing from the JSON never reads as null.
         */
        @SerializedName("type")
        var type: String = ""
            private set

        @SerializedName("sdkType")
        var sdkType: String = ""
            private set

        @SerializedName("sdkAppid")
        var sdkAppid: String = ""
            private set

        @SerializedName("sdkCode")
        var sdkCode: String = ""
            private set

        /**
         * The JSON key spelling differs from the property name and is matched exactly as written.
         */
        @SerializedName("promoteld")
        var promoteId: String = ""
            private set

        @SerializedName("url")
        var url: String = ""
            private set

        // promoteId is not part of equality
        override fun equals(other: Any?): Boolean {
            if (other is SdkConfigItem) {
                return type == other.type &&
                    sdkType == other.sdkType &&
                    sdkAppid == other.sdkAppid &&
                    sdkCode == other.sdkCode
            }
            // Here other is null or not an SdkConfigItem, so identity equality always gives false.
            return super.equals(other)
        }

        /**
         * Built from the same four fields as equals, so items that compare equal hash alike. The
         * type hash is scaled by 31, sdkType and sdkAppid are folded in through combineHash with
         * 31 as its last argument, and the sdkCode hash is then added.
         */
        override fun hashCode(): Int {
            val typeHash = type.hashCode() * 31
            val withSdkType = MessageBuilder.combineHash(sdkType, typeHash, 31)
            val withAppId = MessageBuilder.combineHash(sdkAppid, withSdkType, 31)
            return sdkCode.hashCode() + withAppId
        }

        /**
         * Puts a decoded label before each field. promoteId is printed even though equality
         * ignores it. MessageBuilder produces the final text from the builder.
         */
        override fun toString(): String {
            val builder = StringBuilder()
                .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 226)).append(type)
                .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 25)).append(sdkType)
                .append(CrashUtils.xorDecodeString(byteArrayOf(), 210)).append(sdkAppid)
                .append(CrashUtils.xorDecodeString(byteArrayOf(), 231)).append(sdkCode)
                .append(CrashUtils.xorDecodeString(byteArrayOf(), 40))
                .append(promoteId)
            return MessageBuilder.appendAndBuild(byteArrayOf(), 109, builder)
        }
    }
}
