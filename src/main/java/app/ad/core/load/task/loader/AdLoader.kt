/*
 * Runs ad loads for one placement one after another, taking tasks from a queue and using the
 * loading flag to hold back a second network load while one is in progress. requestLoad and
 * loadNext take the next task, or, when the queue is empty and preByType is true, may build an
 * AdLoadSession from the current config entry. A PoolAdTask is served from AdPool when possible;
 * otherwise the load goes to ADManager with a StatusListener registered under the strategy name.
 * That listener forwards statuses to the task and, on LOAD_END, clears the flag and calls
 * requestLoad again, so the chain runs until nothing is left.
 */
package app.ad.core.load.task.loader

import android.text.TextUtils
import android.util.Log
import app.ad.listener.Registry2 as AdConfigManager
import app.ad.listener.DefaultName
import app.ad.model.slot.AdRequest
import app.ad.model.slot.SlotList as ICfgHandler
import app.logging2.LogHelper
import app.ad.load.queue.TaskQueue
import ad.load.task.AdTask
import app.ad.core.load.task.base.PoolAdTask
import ad.manager.nativead.AdLoadListener
import app.ad.pool.session.AdLoadSession
import app.ad.pool.session.AdPool
import app.util.text.codec.base.StringDecoder
import app.vendor.ads.strategy.AdLoadError
import ad.manager.nativead.AdStrategyRegistry
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.vimedia.ad.common.ADManager
import com.vimedia.core.kinetic.jni.ADNative
import guard.strings.StringGuard
import java.util.concurrent.atomic.AtomicBoolean

class AdLoader(val placementName: String) {

    val logTag = StringDecoder.decode(byteArrayOf(), 187) + placementName + "]"

    /**
     * Tasks waiting to run: loadNext takes one with poll, and puts a pool task back with add when
     * a load is already running.
     */
    val pendingAds = TaskQueue<AdTask>()
    /**
     * Set just before a network load starts and cleared only when StatusListener sees LOAD_END.
     */
    var loading = AtomicBoolean(false)

    /**
     * Entry point that is also called again from the pool path, the special-type skip and the
     * listener, so every finished task leads on to the next.
     */
    fun requestLoad(preByType: Boolean) {
        LogHelper.log(DefaultName, logTag, StringGuard.decode(byteArrayOf(), 196) + preByType + '[' + placementName + ']')
        loadNext(preByType)
    }

    fun loadNext(preByType: Boolean) {
        LogHelper.log(DefaultName, logTag, StringDecoder.decode(byteArrayOf(), 49) + preByType + StringGuard.decode(byteArrayOf(), 216) + pendingAds.items.size + StringGuard.decode(byteArrayOf(), 55) + placementName + ']')

        var adTask: AdTask? = pendingAds.items.poll()
        // A new session is built only when the queue is empty and the caller asked for preByType.
        if (adTask == null && preByType) {
            val adPool = AdPool.instance
            val placement = placementName
            val cfgHandler: ICfgHandler? = AdConfigManager.getInstance().currentHandler()
            if (cfgHandler == null) {
                LogHelper.log(DefaultName, StringGuard.decode(byteArrayOf(), 99), StringGuard.decode(byteArrayOf(), 188))
            } else {
                val entry = cfgHandler.findEntry(placement, 2)
                if (entry == null) {
                    LogHelper.log(DefaultName, StringDecoder.decode(byteArrayOf(), 124), StringGuard.decode(byteArrayOf(), 93) + placement)
                } else {
                    // Disabled config or an already usable pooled ad blocks the session; otherwise
                    // any match of key, type or value in the allow lists permits it, so an entry
                    // whose type alone is listed is still allowed.
                    val allow = if (!AdConfigManager.getInstance().enabled) {
                        LogHelper.log(DefaultName, StringGuard.decode(byteArrayOf(), 104), StringGuard.decode(byteArrayOf(), 169) + entry.value)
                        false
                    } else if (adPool.hasUsableAd(entry)) {
                        LogHelper.log(DefaultName, StringGuard.decode(byteArrayOf(), 126), StringGuard.decode(byteArrayOf(), 60) + entry.value)
                        false
                    } else {
                        AdConfigManager.getInstance().allowedKeys.contains(entry.key)
                            || AdConfigManager.getInstance().allowedTypes.contains(entry.type)
                            || AdConfigManager.getInstance().allowedValues.contains(entry.value)
                    }
                    if (allow) {
                        adTask = AdLoadSession(AdRequest(entry.key), entry, null)
                    } else {
                        LogHelper.log(DefaultName, StringGuard.decode(byteArrayOf(), 161), StringGuard.decode(byteArrayOf(), 121) + placement)
                    }
                }
            }
        }
        // Nothing to run: returns without touching the loading flag.
        if (adTask == null) {
            LogHelper.log(DefaultName, logTag, StringDecoder.decode(byteArrayOf(), 135))
            return
        }
        val isPoolTask = adTask is PoolAdTask
        val needLoadAD: Boolean
        if (!isPoolTask) {
            LogHelper.log(DefaultName, logTag, StringGuard.decode(byteArrayOf(), 177))
            needLoadAD = true
        } else {
            // A pooled ad completes the task at once with LOAD_SUCCESS then LOAD_END, with no
            // network load.
            val ad = AdPool.instance.pickBest((adTask as PoolAdTask).poolKey)
            if (ad == null) {
                LogHelper.log(DefaultName, logTag, StringGuard.decode(byteArrayOf(), 141))
                needLoadAD = true
            } else {
                LogHelper.log(DefaultName, logTag, StringDecoder.decode(byteArrayOf(), 11) + ad.ecpm)
                adTask.bindAd(ad)
                adTask.onStatusChanged(AdStatus.LOAD_SUCCESS)
                adTask.onStatusChanged(AdStatus.LOAD_END)
                needLoadAD = false
                // isPoolTask is true here, so the nested call may build a session. It runs before
                // this call logs and returns.
                requestLoad(isPoolTask)
            }
        }

        LogHelper.log(DefaultName, logTag, StringGuard.decode(byteArrayOf(), 60) + needLoadAD + StringGuard.decode(byteArrayOf(), 233) + loading.get())

        if (needLoadAD) {
            // Busy: a pool task goes back on the queue to wait, while any other task is given
            // ERROR and dropped.
            if (loading.get()) {
                LogHelper.log(DefaultName, logTag, StringGuard.decode(byteArrayOf(), 68))
                if (isPoolTask) {
                    pendingAds.items.add(adTask)
                } else {
                    adTask.onStatusChanged(AdStatus.ERROR, StringDecoder.decode(byteArrayOf(), 245))
                }
                return
            }

            val request = adTask.platform
            LogHelper.log(DefaultName, logTag, StringGuard.decode(byteArrayOf(), 147) + request)
            // A session for a special type whose ad the pool already holds is ended as LOAD_FAILED
            // without setting the loading flag, and the chain moves on with preByType false.
            if (adTask is AdLoadSession) {
                val cfgHandler: ICfgHandler? = AdConfigManager.getInstance().currentHandler()
                if (cfgHandler != null && cfgHandler.isSpecialType(request) && AdPool.instance.hasUsableAd(request)) {
                    LogHelper.log(DefaultName, logTag, StringGuard.decode(byteArrayOf(), 142))
                    adTask.onStatusChanged(AdStatus.LOAD_FAILED, StringDecoder.decode(byteArrayOf(), 197))
                    adTask.onStatusChanged(AdStatus.LOAD_END)
                    requestLoad(false)
                    return
                }
            }

            // Set before the call to ADManager, so a nested or later loadNext during this load
            // takes the busy branch above.
            loading.set(true)
            val weight = adTask.sortWeight
            val overtime = adTask.overtime

            LogHelper.log(DefaultName, logTag, StringDecoder.decode(byteArrayOf(), 57) + weight + StringDecoder.decode(byteArrayOf(), 80) + overtime)
            val strategyRegistry = AdStrategyRegistry.getSharedInstance()
            val positionName = request.key
            val adListener = StatusListener(adTask)
            val strategyName = ADNative.getStrategyName(positionName)
            Log.i("ad-manager", " loadAD -- $strategyName")
            val error: AdLoadError
            if (!TextUtils.isEmpty(strategyName)) {
                strategyRegistry.strategiesByName.put(strategyName, adListener)
                // The short overload is used only when both values are non-positive; weight 0 with
                // overtime 3000, for example, goes to the three-argument call.
                val loadAD = if (weight <= 0 && overtime <= 0) {
                    ADManager.getInstance().loadAD(positionName)
                } else {
                    ADManager.getInstance().loadAD(positionName, weight, overtime)
                }
                Log.i("ad-manager", " loadAD --   sessionId = $loadAD")
                // A non-negative session id means the load started, and its outcome arrives later
                // through adListener.
                if (loadAD >= 0) {
                    adListener.onLoadStart()
                    return
                }
                // Known negative results become coded errors, for example -2 gives "ad is
                // loading"; any other value keeps its number as the code and an empty message.
                error = when (loadAD) {
                    -1 -> AdLoadError("-1", "no this position", "", "")
                    -2 -> AdLoadError("-2", "ad is loading", "", "")
                    -3 -> AdLoadError("-3", "max limit", "", "")
                    -4 -> AdLoadError("-4", "can load sid is null", "", "")
                    -5 -> AdLoadError("-5", "load placement is error", "", "")
                    else -> AdLoadError(loadAD.toString(), "", "", "")
                }
                Log.i("ad-manager", " loadAD --   error \uff1a " + error.describe())
            } else {
                // An empty strategy name is reported with the same code as an unknown position.
                error = AdLoadError("-1", "no this position", "", "")
            }
            // A load that could not start is reported through the same listener that an
            // asynchronous result would use.
            adListener.onLoadError(error)
            adListener.onLoadFinish()
        }
    }

    /**
     * Inner class, so it can clear this loader's loading flag and call requestLoad.
     */
    inner class StatusListener(val ad: AdTask) : AdLoadListener(ad.platform) {
        override fun onStatusUpdate(status: AdStatus, msg: String) {
            super.onStatusUpdate(status, msg)
            // The base listener is updated before the task is told.
            ad.onStatusChanged(status, msg)
            // dispatch on the position of the status within AdStatus
            when (status.ordinal) {
                // Ordinal 4 moves the chain on only for sessions, with preByType false.
                4 -> {
                    if (ad is AdLoadSession) {
                        requestLoad(false)
                    }
                }
                // End of a load: frees the loader, removes this listener from the registry, then
                // asks for more, with preByType true only after a successful pool task.
                AdStatus.LOAD_END.ordinal -> {
                    loading.set(false)
                    val strategyRegistry = AdStrategyRegistry.getSharedInstance()
                    val positionName = ad.platform.key
                    val strategyName = ADNative.getStrategyName(positionName)
                    if (!TextUtils.isEmpty(strategyName)) {
                        strategyRegistry.strategiesByName.put(strategyName, null)
                    }
                    requestLoad(loadSuccess.get() && ad is PoolAdTask)
                }
                else -> {}
            }
        }
    }
}
