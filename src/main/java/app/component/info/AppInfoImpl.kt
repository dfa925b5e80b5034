/*
 * Supplies the AppInfo values for the running app. Identifiers and the channel come from the
 * application's manifest metadata under decoded keys. Name, version and package come from
 * PackageManager, and the other members return constants or do nothing. Every getter recomputes
 * its value on each read through AppHolder.baseAppComponent.application, so that application must
 * be set first. The only state held is the privacyState cache and the NoOpSwitches behind config.
 */
package app.component.info

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager.NameNotFoundException
import app.ad.listener.Registry2
import app.base.component.AppHolder
import app.cache.observer.DistinctCache
import app.cache.util.MetaDataReader
import app.core.api.AppInfo
import app.core.api.FlagChecker
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.data.resource.Resource

class AppInfoImpl : AppInfo {

    /**
     * Created with false; every privacyState read returns this same instance, so all observers
     * share one cache.
     */
    private val flagLazy = DistinctCache(false)

    private val switches = NoOpSwitches()

    override fun bindActivity(activity: Activity) {}
    override fun clearSession() {}
    /**
     * Returns the metadata value under the decoded key, falling back to the empty default passed
     * as the third argument; projectId and appKey follow the same path with other keys.
     */
    override val appId: String get() {
        return MetaDataReader.getMetaDataOrDefault(
            AppHolder.baseAppComponent.application,
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 106),
            ""
        )
    }

    override val projectId: String get() {
        return MetaDataReader.getMetaDataOrDefault(
            AppHolder.baseAppComponent.application,
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 107),
            ""
        )
    }

    override val appKey: String get() {
        return MetaDataReader.getMetaDataOrDefault(
            AppHolder.baseAppComponent.application,
            CrashUtils.xorDecodeString(byteArrayOf(), 54),
            ""
        )
    }

    override val appSecret: String get() {
        return ""
    }

    override val appName: String get() {
        val context: Context = AppHolder.baseAppComponent.application
        val packageName: String = context.getPackageName()
        // A missing package or a null applicationInfo both yield an empty label; loadLabel returns
        // a CharSequence, hence the toString on the whole try result.
        return try {
            val packageInfo: PackageInfo = context.getPackageManager().getPackageInfo(packageName, 0)
            try {
                packageInfo.applicationInfo?.loadLabel(context.getPackageManager()) ?: ""
            } catch (e: NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        } catch (e: NameNotFoundException) {
            e.printStackTrace()
            ""
        }.toString()
    }

    override val appVersion: String get() {
        val context: Context = AppHolder.baseAppComponent.application
        val packageName: String = context.getPackageName()
        try {
            val packageInfo: PackageInfo = context.getPackageManager().getPackageInfo(packageName, 0)
            // A null versionName and a NameNotFoundException both end in an empty string.
            return packageInfo.versionName ?: ""
        } catch (e: NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    override val oaid: String get() {
        return ""
    }

    override val channel: String get() {
        // Unlike the other metadata reads, the fallback here is itself a decoded string rather
        // than empty.
        return MetaDataReader.getMetaDataOrDefault(
            AppHolder.baseAppComponent.application,
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 68),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 199)
        )
    }

    fun getLoginType(): Int {
        return 4
    }

    override val extra: String get() {
        return ""
    }

    fun getSecurityLevel(): Int {
        return 3
    }

    override val deviceId: String get() {
        return CrashUtils.xorDecodeString(byteArrayOf(), 114)
    }

    fun getLogLevel(): Int {
        return 1
    }

    fun getEnvType(): Int {
        return 2
    }

    override fun init(context: Context) {
            // Publishes a Resource holding 1 and a decoded string to Registry2's handlers,
            // replacing any value already there; the context argument is not used.
            Registry2.getInstance().handlers.value = Resource(1, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 171))
    }

    override fun attachActivity(activity: Activity) {}
    override val lsn: String get() {
        return Base64Decoder.decodeBase64Keyed(byteArrayOf(), 212)
    }

    override val sourceName: String get() {
        // Reads lsn, so both properties decode the same value on every access, and setLsn leaves
        // it unchanged.
        return lsn
    }

    fun setUserToken(token: String) {}
    override val privacyState: DistinctCache<Boolean> get() {
        return flagLazy
    }

    override fun initDefaults() {}
    /**
     * The setter discards its argument, so every read returns -1.
     */
    override var retryCount: Int
        get() = -1
        set(count) {}

    override fun setLsn(value: String) {}
    /**
     * These four map to the fixed getters above: defaultValue 4, minValue 3, maxValue 1, stepValue
     * 2.
     */
    override val defaultValue: Int get() = getLoginType()
    override val minValue: Int get() = getSecurityLevel()
    override val maxValue: Int get() = getLogLevel()
    override val stepValue: Int get() = getEnvType()

    override fun unbindActivity(activity: Activity) {}
    override val packageName: String get() {
        val context: Context = AppHolder.baseAppComponent.application
        val packageName: String = context.getPackageName()
        return packageName
    }

    override val config: FlagChecker get() {
        return switches
    }
}
