/*
 * Ties a WX SDK helper to a lifecycle owner. On construction it copies a stored boolean from the
 * default MMKV store into the shared initialized LiveData and registers for lifecycle events. On
 * destroy it logs and removes itself from the shared ListenerRegistry.
 */
package com.mc.cpyr.wxsdk

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.base.component.AppHolder
import app.core.framework.sdk.di.wx.WxApi
import app.logs.xlog.Logger2
import app.image.registry.ListenerRegistry
import app.util.crypto.text.codec.StringDecoder
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import lib.codec.TextDecoder

class WXManager(context: Context, private val lifecycleOwner: LifecycleOwner) :
    LifecycleObserver {
    /**
     * Created lazily, so the WxApi is built only the first time sdkLazy's value is read.
     */
    private val sdkLazy = lazy { WxApi(lifecycleOwner) }
    private val appComponentLazy = lazy { AppHolder.baseAppComponent }
    /**
     * The !! makes construction fail at once if the default store comes back null.
     */
    private val storage = MMKV.defaultMMKV()!!
    /**
     * Held weakly so this manager does not keep the context alive.
     */
    private val contextWeakReference = WeakReference(context)

    init {
        // A missing key yields false, so observers see false until the flag has been stored.
        initialized.value = storage.decodeBool(StringDecoder.decode(byteArrayOf(), 237), false)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger2.getLogger(TextDecoder.decode(byteArrayOf(), 95))
            .info(StringDecoder.decode(byteArrayOf(), 212))
        val registry = ListenerRegistry.instance
        synchronized(registry) {
            registry.listeners.remove(this)
        }
    }

    companion object {
        /**
         * Shared by every WXManager, and each construction overwrites it with the stored flag.
         */
        val initialized = MutableLiveData<Boolean>()
    }
}
