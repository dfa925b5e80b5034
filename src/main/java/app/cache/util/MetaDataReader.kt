/*
 * Reads string values from the app's manifest meta-data and caches each found value by key, so
 * later lookups skip the package manager. Missing keys and failures return the caller's fallback
 * and are not cached.
 */
package app.cache.util

import android.content.Context
import android.content.pm.PackageManager
import java.util.HashMap

object MetaDataReader {
    private val metaDataCache = HashMap<String, String?>(8)

    fun getMetaData(context: Context, key: String, error: String?): String? {
        var data = metaDataCache[key]
        if (data != null) {
            return data
        }
        try {
            val metaData = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData

            // Any meta-data type is turned into its string form.
            data = metaData?.get(key)?.toString()

            if (data != null) {
                metaDataCache[key] = data
                return data
            }
            return error
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return error
    }

    fun getMetaDataOrDefault(context: Context, key: String, defaultValue: String): String =
        getMetaData(context, key, defaultValue)
            ?: defaultValue
}
