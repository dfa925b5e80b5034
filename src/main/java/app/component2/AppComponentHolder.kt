/*
 * Holds a lazily created AppInfoImpl and a late-set AppInfo reference; the companion lazily
 * creates one shared holder on first access.
 */
package app.component2

import app.component.info.AppInfoImpl
import app.core.api.AppInfo
import app.crypto.decode.Base64Decoder

class AppComponentHolder {

    val appInfoLazy = lazy {
        AppInfoImpl()
    }
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppInfo

    companion object {
        val holderLazy = lazy {
            AppComponentHolder()
        }

        init {
            // The decoded value is not kept.
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 36)
        }
    }

}
