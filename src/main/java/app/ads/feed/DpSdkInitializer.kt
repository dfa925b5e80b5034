/*
 * Initializes DPSdk with a config parsed from JSON, unless retryCount has reached 3. initSdk
 * builds the SDK params and parses the JSON into a DynamicModel through FeedApi. It then hands
 * that model to applyConfig, which calls a static method found by reflection. DPSdk.init is called
 * with one of two fixed strings, depending on whether that step succeeded, and the outcome is
 * logged. initSdk only reads retryCount and never writes initState.
 */
package app.ads.feed

import android.content.Context
import app.feed.api.FeedApi
import app.init2.InitConfig
import app.logging2.LogHelper
import app.news.model.DynamicModel
import app.livedata.MutableStateValue
import app.ui.page.ConfigStore
import app.ui.page.PageTag
import app.util.json.JsonUtils
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import app.crash.util.o00O0O0o
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Initializes DPSdk after applying the config parsed from the given JSON.
 */
object DpSdkInitializer {

    @JvmField
    val initState = MutableStateValue<Boolean>()

    /**
     * Compared against 3 in initSdk; at 3 or more, initSdk logs the count and returns without
     * initializing.
     */
    @JvmField
    val retryCount = AtomicInteger(0)

    init {
        o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 4)
    }

    @JvmStatic
    fun buildUserKey(suffix: String?): String? {
        val host = ConfigStore.instance.current?.fallbackUrl
        // If either host or suffix is null or empty, host is returned unchanged, so a missing host
        // gives null; otherwise the result is host, a fixed string, then suffix.
        return if (host.isNullOrEmpty() || suffix.isNullOrEmpty()) host else host + o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 251) + suffix
    }

    /** Initializes DPSdk unless the retry limit is reached; the config JSON may be null or empty. */
    @JvmStatic
    fun initSdk(application: Context, adJson: String?) {
        if (retryCount.get() >= 3) {
            LogHelper.logError(PageTag, o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 236),
                o00O0oOo.oO0OOOo.oo000.OOO0.OOO0.oO0o(byteArrayOf(), 28,
                    StringBuilder().append(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 66)).append(retryCount.get())))
            return
        }
        // Built before parsing so both init branches get the same listener and flags.
        val params = DPSdkConfig.Builder().debug(true).needInitAppLog(false).initListener(SdkInitListener.INSTANCE).build()
        // True only when a non-null config was parsed and applyConfig returned normally; any
        // Throwable, including reflection failures, gives false.
        val bound = try {
            val config = if (adJson.isNullOrEmpty()) {
                LogHelper.logInfo(PageTag, o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 170),
                    o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 231))
                null
            } else FeedApi.parseConfig(JsonUtils.toJsonObject(adJson))
            if (config == null) {
                LogHelper.logInfo(PageTag, o00O0O0o.oOoo0oO0(byteArrayOf(), 222), o00O0O0o.oOoo0oO0(byteArrayOf(), 177))
                false
            } else {
                applyConfig(config)
                true
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
        // Init runs on every path past the retry check; only the second argument depends on bound.
        if (bound) DPSdk.init(application, o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 84), params)
        else DPSdk.init(application, o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 147), params)

        val userInfo = InitConfig.dynamicModel
        LogHelper.logInfo(PageTag, o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 235),
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 82) + bound +
                o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 98) + userInfo?.initSiteId)
    }

    /** Passes the config to a static method that is looked up by reflection. */
    @JvmStatic
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun applyConfig(config: DynamicModel) {
        val targetClass = Class.forName(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 219))
        val method = targetClass.getDeclaredMethod(o00O0O0o.oOoo0oO0(byteArrayOf(), 234), DynamicModel::class.java)
        // Lets a non-public method be invoked.
        method.isAccessible = true
        // For a static method, reflection ignores the receiver; exceptions thrown inside arrive as
        // InvocationTargetException.
        method.invoke(targetClass, config)
    }
}
