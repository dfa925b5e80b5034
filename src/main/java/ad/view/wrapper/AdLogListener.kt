/*
 * Writes ad lifecycle events to LogHelper under DefaultName, turning the ADParam passed to each
 * ADManager.OOO0 callback into readable text. Every logging callback builds its message around
 * describeAd, which flattens one ad into a single line. The status callback runs a chain of let
 * steps on one string: status label, bracketed numeric status, failure details for load failures
 * only, then the ad summary as a prefix. The result callback picks its wording by whether the
 * result is SUCCESS. No fields are kept between calls, so the callbacks can run in any order.
 */
package ad.view.wrapper

import ad.manager.nativead.AdResultLog
import app.ad.listener.DefaultName
import app.core.util.delegate.LazyDelegates
import app.crash.util.CrashUtils
import app.logging2.LogHelper
import app.util.message.MessageBuilder
import app.util.text.StringBuilderUtils
import com.vimedia.ad.common.ADDefine
import com.vimedia.ad.common.ADManager
import com.vimedia.ad.common.ADParam

internal class AdLogListener : ADManager.OOO0 {

    companion object {
        /**
         * Callers reach the listener through this Lazy, whose lambda builds the AdLogListener.
         */
        @JvmField
        val FACTORY: Lazy<AdLogListener> = LazyDelegates.create { AdLogListener() }

        init {
            // Decoded value is not used
            CrashUtils.xorDecodeString(byteArrayOf(), 143)
        }
    }

    /**
     * Logs one line for each call; a null adParam is still logged, using describeAd's null text.
     */
    override fun OOO0(adParam: ADParam?) {
        LogHelper.log(DefaultName, CrashUtils.xorDecodeString(byteArrayOf(), 117), "${CrashUtils.xorDecodeString(byteArrayOf(), 252)}${describeAd(adParam)}")
    }

    /**
     * A null ad gives fixed decoded text; otherwise position name, type, strategy name, platform
     * name, id and ecpm are joined, each after its own decoded label.
     */
    fun describeAd(ad: ADParam?): String {
        return if (ad == null) {
            CrashUtils.xorDecodeString(byteArrayOf(), 105)
        } else {
            "${MessageBuilder.decodeString(byteArrayOf(), 174)}${ad.positionName}${MessageBuilder.decodeString(byteArrayOf(), 68)}${ad.type}${CrashUtils.xorDecodeString(byteArrayOf(), 115)}${ad.strategyName}${MessageBuilder.decodeString(byteArrayOf(), 88)}${ad.platformName}${CrashUtils.xorDecodeString(byteArrayOf(), 218)}${ad.id}${MessageBuilder.decodeString(byteArrayOf(), 10)}${ad.ecpm}"
        }
    }

    override fun oO0OOOo0(adParam: ADParam?, status: Int) {
        // Starts from an empty string, so an unmatched status adds no label and only the bracketed
        // number from the next step shows.
        val statusText = ""
            .let {
                // For example, a status matching no branch, such as 999, gives "[999]" and then a
                // trailing space.
                when (status) {
                    ADParam.ADItemStaus_LoadSuccess -> {
                        it + MessageBuilder.decodeString(byteArrayOf(), 57)
                    }

                    ADParam.ADItemStaus_LoadFail -> {
                        it + CrashUtils.xorDecodeString(byteArrayOf(), 202)
                    }

                    ADParam.ADItemStaus_LoadUnknow -> {
                        it + CrashUtils.xorDecodeString(byteArrayOf(), 64)
                    }

                    ADParam.ADItemStaus_Loading -> {
                        it + MessageBuilder.decodeString(byteArrayOf(), 169)
                    }

                    ADParam.ADItemStaus_Opening -> {
                        it + MessageBuilder.decodeString(byteArrayOf(), 94)
                    }

                    ADParam.ADItemStaus_Opened -> {
                        it + MessageBuilder.decodeString(byteArrayOf(), 222)
                    }

                    ADParam.ADItemStaus_Closing -> {
                        it + MessageBuilder.decodeString(byteArrayOf(), 48)
                    }

                    ADParam.ADItemStaus_Closed -> {
                        it + MessageBuilder.decodeString(byteArrayOf(), 38)
                    }

                    else -> it
                }
            }
            .let { "$it[$status]" }
            .let {
                // Only load failures go on to the error details; every other status ends with a
                // single space.
                if (status != ADParam.ADItemStaus_LoadFail) {
                    return@let "$it "
                }

                // For a load failure adParam must be non-null; a null loadError leaves the error
                // text empty.
                val errorText = adParam!!.loadError
                    ?.let {
                        StringBuilder()
                            .apply {
                                append(MessageBuilder.decodeString(byteArrayOf(), 159))
                                // Code, desc, platformCode and platformMsg are each appended only
                                // when non-null and non-empty, inside decoded delimiters;
                                // platformMsg gets an opening piece but no closing one.
                                it.code?.takeIf {
                                    it.isNotEmpty()
                                }?.let {
                                    append(CrashUtils.xorDecodeString(byteArrayOf(), 246))
                                    append(it)
                                    append(CrashUtils.xorDecodeString(byteArrayOf(), 188))
                                }
                                it.desc?.takeIf {
                                    it.isNotEmpty()
                                }?.let {
                                    append(CrashUtils.xorDecodeString(byteArrayOf(), 134))
                                    append(it)
                                    append(MessageBuilder.decodeString(byteArrayOf(), 193))
                                }
                                it.platformCode?.takeIf {
                                    it.isNotEmpty()
                                }?.let {
                                    append(CrashUtils.xorDecodeString(byteArrayOf(), 128))
                                    append(it)
                                    append(CrashUtils.xorDecodeString(byteArrayOf(), 225))
                                }
                                it.platformMsg?.takeIf {
                                    it.isNotEmpty()
                                }?.let {
                                    append(MessageBuilder.decodeString(byteArrayOf(), 201))
                                    append(it)
                                }
                            }
                            .let { builder -> StringBuilderUtils.appendDecoded(byteArrayOf(), 193, builder) }
                    }
                    ?: ""
                "$it $errorText"
            }
            .let { "${CrashUtils.xorDecodeString(byteArrayOf(), 185)}${describeAd(adParam)} $it" }

        // Decoded tag used for every status line.
        val statusDesc = CrashUtils.xorDecodeString(byteArrayOf(), 63)

        LogHelper.log(DefaultName, statusDesc, statusText)
    }

    override fun oo0O0o0O(adParam: ADParam?, result: ADDefine.ADResult?, log2: AdResultLog?) {
        // Any result other than SUCCESS, null included, takes the failure branch. A null log2
        // appears as the text "null" through the string template.
        if (result == ADDefine.ADResult.SUCCESS) {
            LogHelper.log(DefaultName, MessageBuilder.decodeString(byteArrayOf(), 125), "${CrashUtils.xorDecodeString(byteArrayOf(), 252)}${describeAd(adParam)}")
        } else {
            LogHelper.log(DefaultName, CrashUtils.xorDecodeString(byteArrayOf(), 35), "${MessageBuilder.decodeString(byteArrayOf(), 10)}${describeAd(adParam)}${CrashUtils.xorDecodeString(byteArrayOf(), 166)}${log2?.toJson()}")
        }
    }

    /**
     * Deliberately a no-op: this event is not logged.
     */
    override fun oo000(adParam: ADParam?) {
    }
}
