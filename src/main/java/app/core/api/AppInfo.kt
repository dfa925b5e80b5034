/*
 * Defines app-wide identity, configuration, session and activity hooks, extending
 * MetricsProvider's numeric bounds; AppRegistry stores one implementation.
 */
package app.core.api

import android.app.Activity
import android.content.Context
import app.cache.observer.DistinctCache

interface AppInfo : MetricsProvider {
    /**
     * The only mutable property here; every other value is read-only.
     */
    var retryCount: Int
    val config: FlagChecker

    val privacyState: DistinctCache<Boolean>

    val appId: String
    val appKey: String
    val appName: String
    val projectId: String
    val channel: String
    val appVersion: String
    val lsn: String
    val appSecret: String
    val packageName: String
    val extra: String

    fun clearSession()
    fun initDefaults()
    val deviceId: String
    val oaid: String
    val sourceName: String

    fun attachActivity(activity: Activity)

    fun bindActivity(activity: Activity)

    fun unbindActivity(activity: Activity)

    /**
     * lsn is read-only, so a new value is set through this method.
     */
    fun setLsn(value: String)

    fun init(context: Context)

}
