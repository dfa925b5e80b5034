/*
 * Registers four translation pairs with the shared Translations instance when the application is
 * created, reporting itself as a synchronous callback with priority 0; the remaining lifecycle
 * hooks do nothing.
 */
package app.init4

import android.app.Application
import android.content.Context
import app.i18n.Translations
import app.strings.EncodedStrings
import app.text.decode.StringDecoder
import com.dn.vi.app.base.app.callback.IAppCallback

class AppInitCallback : IAppCallback {

    override fun getPriority(): Int {
        return 0
    }

    override fun isAsync(): Boolean {
        return false
    }

    /**
     * Each addTranslation call returns an object the next call chains on, so all four pairs go
     * into the same Translations instance; every key and every value comes from a decoder call
     * given a byte array and an index.
     */
    override fun onCreate(application: Application) {
        // 初始化配置
        Translations.getInstance()
            .addTranslation(StringDecoder.decode(byteArrayOf(), 41), EncodedStrings.decode(byteArrayOf(), 159))
            .addTranslation(EncodedStrings.decode(byteArrayOf(), 150), StringDecoder.decode(byteArrayOf(), 64))
            .addTranslation(StringDecoder.decode(byteArrayOf(), 19), EncodedStrings.decode(byteArrayOf(), 49))
            .addTranslation(StringDecoder.decode(byteArrayOf(), 219), EncodedStrings.decode(byteArrayOf(), 114))
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun onTerminate(application: Application) {
    }

    override fun attachBaseContext(application: Application, context: Context) {
    }

    override fun onLowMemory(application: Application) {
    }

}
