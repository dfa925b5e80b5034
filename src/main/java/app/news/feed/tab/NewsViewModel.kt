/*
 * Prepares the content SDK for the news tab and builds the widget parameters. load reads the key
 * from ConfigStore's current entry. When the key is present, it fetches the config URL from
 * NewsConfigRepository. Either way it then calls DpSdkInitializer.initSdk, whose initState the
 * fragment observes. createParams attaches the one shared NewsListener.
 */
package app.news.feed.tab

import app.storage2.AppContextHolder
import app.base.mvvm2.BaseViewModel
import app.ui.page.ConfigStore
import app.logging2.LogHelper
import app.core.base.service.track.log
import com.vellafen.apiimpl.news.data.NewsConfigRepository
import app.ads.feed.DpSdkInitializer
import app.util.text.codec.impl.StringDecoder
import com.bytedance.sdk.dp.DPWidgetNewsParams
import lib.strings.StringCipher

class NewsViewModel : BaseViewModel() {
    /**
     * Created only on the first fetch, so a key-less or already initialised run never builds it.
     */
    private val repository by lazy { NewsConfigRepository() }
    private val listener = NewsListener()
    @JvmField
    var latestUrl: String? = null

    fun load() {
        // Only start the SDK setup when it has not been initialised yet.
        if (DpSdkInitializer.initState.value != true) {
            launch {
                val configKey = ConfigStore.instance.current?.url
                var url: String? = null
                // With a null or empty key the event is logged, and url stays null when passed to
                // initSdk.
                if (configKey.isNullOrEmpty()) {
                    LogHelper.log(StringDecoder.decode(byteArrayOf(), 7), StringDecoder.decode(byteArrayOf(), 98))
                } else {
                    url = repository.getTTConfig(configKey)
                    latestUrl = url
                }
                DpSdkInitializer.initSdk(AppContextHolder.getContext(), url)
            }
        }
    }

    fun createParams(): DPWidgetNewsParams {
        val params = DPWidgetNewsParams.obtain()
        params.allowDetailShowLock(true)
        // Every params object shares this ViewModel's single listener instance.
        params.listener(listener)
        return params
    }

    companion object {
        // Decoded once when the class is loaded; the result is not kept.
        init {
            StringCipher.decode(byteArrayOf(), 25)
        }
    }
}
