/*
 * Holds the observable state of one web page view: its title, loading flag, progress, whether the
 * main page loaded, and the last URL loaded in place, as written by WebPageClient and
 * WebChromeProgressClient.
 */
package app.hot.detail.listener

import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import app.base.mvvm2.BaseViewModel
import app.crash.util.CrashUtils

class WebPageState : BaseViewModel() {
    companion object {
        @Suppress("ConstPropertyName")
        const val DEFAULT_FLAG: Int = 0

        init {
            CrashUtils.xorDecodeString(byteArrayOf(), 82)
        }
    }
    @JvmField
    var lastUrl: String? = null
    val title = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>() // 加载状态
    val progress = MutableLiveData<Int>() //进度条
    val pageLoaded = MutableLiveData<Boolean>()

    fun loadUrl(view: WebView, url: String) {
        view.loadUrl(url)
    }
}
