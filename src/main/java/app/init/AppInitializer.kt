/*
 * Hooks into app startup. attachBaseContext installs the app info component, touches the
 * KineticSdk singleton and forwards to SdkManagerHub. onCreate then initializes the SDK with the
 * Application and places a log writer and a fragment factory into shared holders.
 */
package app.init

import app.core.feature.page.FragmentFactory
import app.ui.page.PageFragment
import android.app.Application
import android.content.Context
import app.component2.AppComponentHolder
import app.component.info.AppInfoImpl
import app.core.manager.SdkManagerHub
import app.crypto.decode.StringDecoder
import app.kinetic.init.KineticSdk
import app.kinetic.log.LogWriter
import app.logging2.LogcatSink
import com.dn.vi.app.base.app.callback.IAppCallback

class AppInitializer : IAppCallback {
    override fun attachBaseContext(application: Application, context: Context) {
        AppComponentHolder.holderLazy.value.appComponent = AppInfoImpl()
        // Reading instance only forces the singleton to exist early, before init is called on it
        // in onCreate.
        KineticSdk.instance
        SdkManagerHub.onAttachBaseContext(application, context)
    }

    override fun onCreate(application: Application) {
        KineticSdk.instance.init(application)
        LogcatSink.instance.value = LogWriter()
        PageFragment.instance.value = FragmentFactory()
    }

    override fun onTrimMemory(application: Application, level: Int) {}
    override fun isMainProcessOnly(): Boolean = false
    override fun onLowMemory(application: Application) {}
    override fun onTerminate(application: Application) {}
    override fun getPriority(): Int = Int.MAX_VALUE

    companion object {
        /**
         * The companion's init block runs once, when the class is first loaded and before any
         * instance is used.
         */
        init {
            // decoded value is not used
            StringDecoder.decode(byteArrayOf(), 4)
        }
    }
}
