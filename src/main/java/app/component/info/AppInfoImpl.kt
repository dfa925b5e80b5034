package app.component.info

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager.NameNotFoundException
import app.ad.AdInstance
import app.base.component.AppHolder
import app.cache.observer.DistinctCache
import app.cache.util.MetaDataReader
import app.core.api.AppInfo
import app.core.api.FlagChecker
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.data.resource.Resource

class AppInfoImpl : AppInfo {

    private val flagLazy = DistinctCache(false)

    private val switches = NoOpSwitches()

    override fun bindActivity(activity: Activity) {}
    override fun clearSession() {}
    override fun getAppId(): String {
        return MetaDataReader.getMetaDataOrDefault(
            AppHolder.baseAppComponent.getApplication(),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 106),
            ""
        )
    }

    override fun getProjectId(): String {
        return MetaDataReader.getMetaDataOrDefault(
            AppHolder.baseAppComponent.getApplication(),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 107),
            ""
        )
    }

    override fun getAppKey(): String {
        return MetaDataReader.getMetaDataOrDefault(
            AppHolder.baseAppComponent.getApplication(),
            CrashUtils.xorDecodeString(byteArrayOf(), 54),
            ""
        )
    }

    override fun getAppSecret(): String {
        return ""
    }

    override fun getAppName(): String {
        val context: Context = AppHolder.baseAppComponent.getApplication()
        val packageName: String = context.getPackageName()
        return try {
            val packageInfo: PackageInfo = context.getPackageManager().getPackageInfo(packageName, 0)
            try {
                packageInfo.applicationInfo.loadLabel(context.getPackageManager())
            } catch (e: NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        } catch (e: NameNotFoundException) {
            e.printStackTrace()
            ""
        }.toString()
    }

    override fun getAppVersion(): String {
        val context: Context = AppHolder.baseAppComponent.getApplication()
        val packageName: String = context.getPackageName()
        try {
            val packageInfo: PackageInfo = context.getPackageManager().getPackageInfo(packageName, 0)
            return packageInfo.versionName
        } catch (e: NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    override fun getOaid(): String {
        return ""
    }

    override fun getChannel(): String {
        return MetaDataReader.getMetaDataOrDefault(
            AppHolder.baseAppComponent.getApplication(),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 68),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 199)
        )
    }

    override fun getLoginType(): Int {
        return 4
    }

    override fun getExtra(): String {
        return ""
    }

    override fun getSecurityLevel(): Int {
        return 3
    }

    override fun getDeviceId(): String {
        return CrashUtils.xorDecodeString(byteArrayOf(), 114)
    }

    override fun getLogLevel(): Int {
        return 1
    }

    override fun getEnvType(): Int {
        return 2
    }

    override fun init(context: Context) {
            AdInstance.RandomRanges.getInstance().slotsState.value = Resource(1, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 171))
    }

    override fun attachActivity(activity: Activity) {}
    override fun getLsn(): String {
        return Base64Decoder.decodeBase64Keyed(byteArrayOf(), 212)
    }

    override fun getSourceName(): String {
        return getLsn()
    }

    override fun setUserToken(token: String) {}
    override fun getPrivacyState(): DistinctCache<Boolean> {
        return flagLazy
    }

    override fun initDefaults() {}
    override fun setRetryCount(count: Int) {}
    override fun getRetryCount(): Int {
        return -1
    }

    override fun unbindActivity(activity: Activity) {}
    override fun getPackageName(): String {
        val context: Context = AppHolder.baseAppComponent.getApplication()
        val packageName: String = context.getPackageName()
        return packageName
    }

    override fun getConfig(): FlagChecker {
        return switches
    }
}
