package app.kinetic.init

import android.app.Application
import app.ad.helper.fetchConfigCoroutine
import app.ad.helper.reportConfigCoroutine
import app.ad.listener.DefaultName
import app.ad.listener.Registry2
import app.core.manager.CoreManager
import app.core.manager.SdkManagerHub
import app.crypto.decode.StringDecoder
import app.logging2.LogHelper
import app.storage2.NameProvider
import app.util.codec.StringCodec
import com.vimedia.core.kinetic.api.Constant.CFGCODE
import com.vimedia.core.kinetic.api.Constant.CFGTYPE
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * KineticSdk - SDK initialization entry point, called with the Application.
 */
class KineticSdk private constructor() {

    @JvmField
    val initialized = AtomicBoolean(false)

    init {
        // The core reports each loaded config to its listeners (SdkManagerHub.initSdk).
        CoreManager.instance().configListeners.add(SdkConfigListener())
    }

    /**
     * Config listener, called by CoreManager once a config has been loaded.
     */
    inner class SdkConfigListener : CoreManager.ConfigListener {
        override fun onConfigLoaded(cfgtype: CFGTYPE?, cfgcode: CFGCODE?) {
            LogHelper.log(
                NameProvider,
                StringCodec.decode(byteArrayOf(), 203),
                StringDecoder.xorDecodeString(byteArrayOf(), 155) + cfgtype
                        + StringDecoder.xorDecodeString(byteArrayOf(), 130) + cfgcode
            )
            // Branches follow the declaration order of the config type enum.
            when (cfgtype?.ordinal) {
                0 -> {
                    val isSuccess = cfgcode == CFGCODE.SUCCESS
                    LogHelper.log(
                        DefaultName,
                        StringCodec.decode(byteArrayOf(), 76),
                        StringCodec.decode(byteArrayOf(), 14) + isSuccess
                    )
                    // On failure, skip when a stored config already exists
                    if (!isSuccess) {
                        val holder = Registry2.holder.get().observers
                        if (holder.value != null) {
                            return
                        }
                    }

                    GlobalScope.launch(Dispatchers.Main) {
                        reportConfigCoroutine()
                    }
                }

                1 -> {
                    val isSuccess = cfgcode == CFGCODE.SUCCESS
                    LogHelper.log(
                        DefaultName,
                        StringDecoder.xorDecodeString(byteArrayOf(), 23),
                        StringCodec.decode(byteArrayOf(), 88) + isSuccess
                    )
                    // On failure, skip when a stored config already exists
                    if (!isSuccess) {
                        val holder = Registry2.holder.get().handlers
                        if (holder.value != null) {
                            return
                        }
                    }

                    GlobalScope.launch(Dispatchers.Main) {
                        fetchConfigCoroutine()
                    }
                }
            }
        }
    }

    /**
     * Initializes the SDK once; later calls do nothing.
     *
     * @param context the application
     */
    fun init(context: Application) {
        if (initialized.compareAndSet(false, true)) {
            SdkManagerHub.onApplicationCreate(context)
        }
    }

    companion object {
        val instance: KineticSdk by lazy { KineticSdk() }

        init {
            // Decoded at class load; the result is not kept.
            StringDecoder.xorDecodeString(byteArrayOf(101, 31, -12, -19, -127), 0x10)
        }
    }
}
