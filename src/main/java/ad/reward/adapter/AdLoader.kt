/*
 * Loads one ad for a slot entry, reports the load outcome as AdStatus callbacks and caches ads
 * that can be shown in the shared AdPool. A timeout timer starts as soon as an instance is built.
 * After that, SDK callbacks arrive: success, failure, load timeout or timer timeout. Each path
 * logs the elapsed time through getElapsedTime from AdInstance, and all but the failure callback
 * post statuses through postCallback. The loaded-ad path writes into
 * AdPool.instance.entriesByPlacement, which is state shared with other code that reads the pool.
 */
package ad.reward.adapter

import app.crash.log.MessageLogger as AdLogger
import app.ad.model.slot.SlotEntry
import app.ad.helper.AdStatusHelper
import app.ad.pool.session.AdPool
import ad.view.wrapper.NativeAdAdapter
import ad.manager.nativead.AdResultLog
import ad.manager.nativead.AdStrategyRegistry.AdLoadListener
import app.util.message.MessageBuilder
import ad.util.text.codec.KeyedDecoder
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.vimedia.ad.common.ADParam
import strings.decode.StringDecoder

/**
 * 广告加载器
 *
 * 负责处理广告的加载逻辑，包括超时处理和状态管理
 */
/**
 * 广告加载器构造函数
 *
 * @param adSource 广告配置对象
 * @param timeoutMillis 超时时间（毫秒）
 */
class AdLoader(val adSource: SlotEntry, val timeoutMillis: Long = 30 * 1000L
) : AdInstance(), AdLoadListener {

    // 日志标签
    val logTag: String = MessageBuilder.appendStringCharReturn(StringBuilder(KeyedDecoder.decode(byteArrayOf(), 95)), adSource.key, ']')

    // 设置超时时间
    init{
        // The timer starts inside the constructor, so the countdown includes any setup the caller
        // does before the request begins; with the default value it is 30 * 1000L = 30000 ms.
        startTimer(timeoutMillis)
    }

    /**
     * 广告加载成功回调
     *
     * @param param 广告参数
     */
    override fun onAdLoaded(param: ADParam?) {
        AdLogger.logDebug(logTag, MessageBuilder.appendDecodedReturn(byteArrayOf(), 189, StringBuilder(KeyedDecoder.decode(byteArrayOf(), 150)).append(getElapsedTime())))
        // 可展示时上报状态并缓存广告
        if(param != null && AdStatusHelper.canShow(adSource)){
            // The show-success status goes to the param itself, and only when param is non-null
            // and canShow accepts the slot entry; LOAD_SUCCESS further down is posted either way.
            AdStatusHelper.dispatchStatus(param, AdStatus.SHOW_SUCCESS)
            val adapter = NativeAdAdapter(adSource, param)
            val pool = AdPool.instance
            val placement = adSource.value
            // The list for a placement is created on first use and then reused: the first load for
            // placement "p" stores a new one-element list, and a second load appends to it, giving
            // two adapters.
            var list = pool.entriesByPlacement[placement]
            if (list == null) {
                list = ArrayList()
                pool.entriesByPlacement[placement] = list
            }
            list.add(adapter)
        }
        // 发送广告加载成功状态
        postCallback(AdStatus.LOAD_SUCCESS)
    }

    /**
     * The LOAD_FAILED status is held back once a click has been recorded, but LOAD_END is always
     * posted, and the timer is cancelled only after both callbacks.
     */
    override fun onLoadTimeout() {
        AdLogger.logDebug(logTag, MessageBuilder.appendDecodedReturn(byteArrayOf(), 219, StringBuilder(StringDecoder.decode(byteArrayOf(), 36)).append(getElapsedTime())))
        if(!isClicked.get()) {
            // 发送广告加载失败状态
            postCallback(AdStatus.LOAD_FAILED)
        }
        // 发送广告加载结束状态
        postCallback(AdStatus.LOAD_END)
        // 取消超时任务
        cancelTimer()
    }

    /**
     * This callback only builds a log line from the param fields, or from a fallback text when
     * param is null, plus the result JSON. It posts no status, so listeners learn of the failure
     * only through a later timeout.
     */
    override fun onAdLoadFailed(param: ADParam?, result: AdResultLog?) {
        AdLogger.logDebug(
            logTag,
            StringBuilder(StringDecoder.decode(byteArrayOf(), 84))
                .append(param?.let { StringBuilder(StringDecoder.decode(byteArrayOf(), 81)).append(it.positionName).append(StringDecoder.decode(byteArrayOf(), 77)).append(it.type).append(KeyedDecoder.decode(byteArrayOf(), 92))
                    .append(it.strategyName).append(StringDecoder.decode(byteArrayOf(), 224)).append(it.platformName).append(KeyedDecoder.decode(byteArrayOf(), 201))
                    .append(it.id).append(StringDecoder.decode(byteArrayOf(), 197)).append(it.ecpm) } ?: StringDecoder.decode(byteArrayOf(), 173))
                .append(StringDecoder.decode(byteArrayOf(), 202)).append(result?.toJson()).toString()
        )
    }

    /**
     * Unlike onLoadTimeout, this posts LOAD_FAILED with a reason text and without checking
     * isClicked, and it does not cancel the timer itself.
     */
    override fun onTimeout() {
        AdLogger.logDebug(logTag, StringDecoder.decode(byteArrayOf(), 228))
        // 发送广告加载失败状态
        postCallback(AdStatus.LOAD_FAILED, KeyedDecoder.decode(byteArrayOf(), 212))
        // 发送广告加载结束状态
        postCallback(AdStatus.LOAD_END)
    }

    /**
     * This and logLoadFailure only write debug logs and change no state.
     */
    fun logLoadRequest(){
        AdLogger.logDebug(logTag, MessageBuilder.appendDecodedReturn(byteArrayOf(), 71, StringBuilder(StringDecoder.decode(byteArrayOf(), 235)).append(getElapsedTime())))

    }

    fun logLoadFailure(result: AdResultLog) {
        AdLogger.logDebug(logTag, KeyedDecoder.decode(byteArrayOf(), 153) + result.toJson())
    }
}
