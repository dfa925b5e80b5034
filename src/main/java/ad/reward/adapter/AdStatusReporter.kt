/*
 * Turns show-phase ad events for one placement into AdStatus callbacks through postCallback from
 * AdInstance. Each handler logs the elapsed time and then posts one status, but the two failure
 * handlers stay silent once isShown is set. The class is open, so subclasses can extend the event
 * handling.
 */
package ad.reward.adapter

import app.crash.log.MessageLogger as AdLogger
import ad.manager.nativead.AdResultLog
import ad.manager.nativead.AdStrategyRegistry.AdEventListener
import app.util.message.MessageBuilder
import ad.util.text.codec.KeyedDecoder
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.vimedia.ad.common.ADParam
import strings.decode.StringDecoder

/**
 * 广告状态上报器
 * 负责将广告事件转换为统一的状态上报
 */
open class AdStatusReporter(val placementId: String) : AdInstance(), AdEventListener {
    /**
     * The tag ends with the placement id and a closing bracket, so each placement's log lines can
     * be told apart.
     */
    val logTag = "${KeyedDecoder.decode(byteArrayOf(), 248)}$placementId]"

    /**
     * The annotation gives Java callers a no-argument overload that uses the default reason;
     * onAdClosed posts CLOSE with no reason at all.
     */
    @JvmOverloads
    fun reportClose(reason: String = KeyedDecoder.decode(byteArrayOf(), 119)) {
        AdLogger.logDebug(logTag, MessageBuilder.appendDecodedReturn(byteArrayOf(), 49, StringBuilder(StringDecoder.decode(byteArrayOf(), 58)).append(getElapsedTime())))
        postCallback(AdStatus.CLOSE, reason)
    }

    /**
     * Opening the ad is reported as REWARD, not as a separate open status.
     */
    override fun onAdOpened(param: ADParam) {
        AdLogger.logDebug(logTag, MessageBuilder.appendDecodedReturn(byteArrayOf(), 201, StringBuilder(StringDecoder.decode(byteArrayOf(), 61)).append(getElapsedTime())))
        postCallback(AdStatus.REWARD)
    }

    override fun onAdFailed(param: ADParam?, result: AdResultLog?) {
        AdLogger.logDebug(logTag, StringBuilder(KeyedDecoder.decode(byteArrayOf(), 40)).append(getElapsedTime()).append(KeyedDecoder.decode(byteArrayOf(), 153)).append(result?.toJson()).toString())
        // A failure that arrives after the ad was shown posts nothing, so listeners never receive
        // SHOW_FAILED after SHOW_SUCCESS through this guard.
        if(!isShown.get()) postCallback(AdStatus.SHOW_FAILED)
    }

    override fun onAdClosed(param: ADParam) {
        AdLogger.logDebug(logTag, MessageBuilder.appendDecodedFromLib(byteArrayOf(), 210, StringBuilder(KeyedDecoder.decode(byteArrayOf(), 127)).append(getElapsedTime())))
        postCallback(AdStatus.CLOSE)
    }

    /**
     * This is not an interface override and must be called directly, but it applies the same
     * isShown guard as onAdFailed.
     */
    fun onAdPlayFailed(result: AdResultLog) {
        AdLogger.logDebug(logTag, StringBuilder(StringDecoder.decode(byteArrayOf(), 9)).append(getElapsedTime()).append(StringDecoder.decode(byteArrayOf(), 184)).append(result.toJson()).toString())
        if(!isShown.get()) postCallback(AdStatus.SHOW_FAILED)
    }

    override fun onAdClicked(param: ADParam) {
        AdLogger.logDebug(logTag, MessageBuilder.appendDecodedFromLib(byteArrayOf(), 188, StringBuilder(StringDecoder.decode(byteArrayOf(), 161)).append(getElapsedTime())))
        postCallback(AdStatus.CLICK)
    }

    override fun onTimeout() {
        AdLogger.logDebug(logTag, MessageBuilder.appendDecodedReturn(byteArrayOf(), 167, StringBuilder(StringDecoder.decode(byteArrayOf(), 35)).append(getElapsedTime())))
        // A timeout here is reported as ERROR with a reason text, not as a show failure.
        postCallback(AdStatus.ERROR, KeyedDecoder.decode(byteArrayOf(), 26))
    }

    override fun onAdShown(param: ADParam) {
        AdLogger.logDebug(logTag, MessageBuilder.appendDecodedFromLib(byteArrayOf(), 180, StringBuilder(StringDecoder.decode(byteArrayOf(), 135)).append(getElapsedTime())))
        postCallback(AdStatus.SHOW_SUCCESS)
    }
}
