/*
 * Holds the state of an embedded browser page and wires a WebView to it. setupWebView sets the
 * WebView settings, installs one of two inner WebViewClients and adds a WebChromeClient. Those
 * clients push progress, page-load and error outcomes into progressState and loadingState as
 * Result2 values. setUrl stores a URL in urlState, and loadPendingUrl later loads it. The
 * showError flag chooses between filtering navigations through UriNavigator and tracking whether
 * each page loaded. Both clients inherit errorFlag handling from ErrorTrackingWebViewClient, so
 * setupWebView has to run before loadPendingUrl for the flag reset there to reach a client.
 */
package app.web.client

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import app.base.component.AppHolder
import app.image.loader.result.Result2
import app.weather.ui.resolveActivity
import app.common.text.codec.strings.StringCodec
import app.router.core.UriNavigator
import io.reactivex.rxjava3.functions.Consumer as ResultConsumer
import support.lifecycle.MutableStateValue
import support.lifecycle.ViewModelBase
import app.crash.util.CrashUtils

class BrowserWebController : ViewModelBase() {

    /**
     * Lowercase scheme names whose links LoadStateWebViewClient keeps the WebView from loading. A
     * link's scheme is lowercased before it is looked up here.
     */
    private val blockedSchemes: List<String> = listOf()

    /**
     * Upload callback from the latest onShowFileChooser call. It is cleared again when the chooser
     * activity can't be started.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Request code passed to startActivityForResult, which marks the result as coming from the
     * file chooser.
     */
    private val fileChooserRequestCode = 0x9001

    /**
     * Starts as success, so nothing reports loading before a page is set up.
     * LoadStateWebViewClient overwrites it after each page finishes.
     */
    val loadingState: MutableStateValue<Result2<Boolean>> =
        MutableStateValue(Result2.Success(true))

    /**
     * Holds an error until the first onProgressChanged call turns it into Loading or Success(100).
     */
    val progressState: MutableStateValue<Result2<Int>> =
        MutableStateValue(Result2.Error(StringCodec.decode(byteArrayOf(), 164), null))

    /**
     * Keeps its initial error until setUrl stores a URL for loadPendingUrl.
     */
    val urlState: MutableStateValue<Result2<String>> =
        MutableStateValue(Result2.Error(CrashUtils.xorDecodeString(byteArrayOf(), 239), null))


    fun setUrl(url: String) {
        urlState.value = Result2.Success(url)
    }

    fun loadPendingUrl(view: WebView) {
        // On Android O and later, clears errorFlag first so that a failure from an earlier page
        // doesn't mark the new load as failed. The flag is only reset when the installed client is
        // an ErrorTrackingWebViewClient.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (view.webViewClient as? ErrorTrackingWebViewClient)?.errorFlag = 0
        }
        // Nothing is loaded when urlState carries no value.
        val url = urlState.value?.value
        if (url != null) {
            view.loadUrl(url)
        }
    }

    /**
     * url is the string that gets evaluated as script once progress reaches 100. showError selects
     * UrlFilterWebViewClient instead of LoadStateWebViewClient.
     */
    fun setupWebView(
        webView: WebView,
        url: String?,
        callback: WebViewCallback?,
        showError: Boolean
    ) {
        val configuration = webView.settings
        val settings = webView.settings
        settings.blockNetworkImage = false
        // JavaScript must be on for the evaluateJavascript call in onProgressChanged to run.
        configuration.javaScriptEnabled = true
        configuration.domStorageEnabled = true
        // Every load skips the HTTP cache. Compatibility mode lets some insecure sub-resources
        // load on secure pages.
        configuration.cacheMode = WebSettings.LOAD_NO_CACHE
        configuration.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.webViewClient =
            if (showError) UrlFilterWebViewClient(callback) else LoadStateWebViewClient(callback)
        webView.setDownloadListener(WebDownloadListener())
        webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, progress: Int) {
                // At 100 the page is done: Success(100) is published first. Then, if url is set,
                // url is evaluated as script, with a decoded prefix added when it doesn't already
                // start with a decoded marker. The result goes to JsResultCallback.
                if (progress == 100) {
                    progressState.value = Result2.Success(100)
                    if (!url.isNullOrEmpty()) {
                        webView.evaluateJavascript(
                            if (url.startsWith(
                                    CrashUtils.xorDecodeString(byteArrayOf(), 57)
                                )
                            ) url else StringCodec.decode(byteArrayOf(), 29) + url,
                            JsResultCallback(this@BrowserWebController)
                        )
                    }
                } else {
                    // A value below 100, e.g. 40, is published as Loading(40).
                    progressState.value = Result2.Loading(progress)
                }
                super.onProgressChanged(view, progress)
            }

            override fun onShowFileChooser(
                view: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?
            ): Boolean {
                fileCallback = callback
                val context = view!!.context!!
                val activity = context.resolveActivity()!!
                val intent = Intent(StringCodec.decode(byteArrayOf(), 1)).addCategory(
                    StringCodec.decode(byteArrayOf(), 9)
                )
                intent.type = CrashUtils.xorDecodeString(byteArrayOf(), 114)
                // If starting the chooser throws, a toast is shown, the stored callback is dropped
                // and the page is answered with null, so the WebView doesn't keep waiting for a
                // file.
                try {
                    activity.startActivityForResult(
                        Intent.createChooser(intent, CrashUtils.xorDecodeString(byteArrayOf(), 189)),
                        fileChooserRequestCode
                    )
                } catch (e: Exception) {
                    Toast.makeText(AppHolder.baseAppComponent.application, CrashUtils.xorDecodeString(byteArrayOf(), 77), Toast.LENGTH_SHORT).show()
                    fileCallback = null
                    callback?.onReceiveValue(null)
                }
                // Returns true in both branches, which tells the WebView the app has taken over
                // the chooser request.
                return true
            }

        }
    }

    /**
     * Lets the WebView load a link only when UriNavigator.openUri returns nonzero and the consumer
     * judged the uri a web uri. Every other link, including a null view or url, is consumed.
     */
    private inner class UrlFilterWebViewClient(callback: WebViewCallback?) :
        ErrorTrackingWebViewClient(callback) {

        private val urlAcceptor = UrlResultConsumer()
        private val urlFilter =
            UriNavigator(urlAcceptor)

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (view != null && url != null) {
                // Reset before each check so that a true left over from an earlier link can't
                // approve this one.
                urlAcceptor.allowed = false
                if (urlFilter.openUri(url) != 0 && urlAcceptor.allowed) {
                    // Falls back to the base handling, which clears errorFlag and lets the WebView
                    // load the url.
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
            return true
        }

        private inner class UrlResultConsumer : ResultConsumer<Uri> {

            /**
             * Set by accept to whether UriNavigator counts the uri as a web uri.
             */
            var allowed = false

            override fun accept(result: Uri) {
                val uri = result as Uri
                allowed = urlFilter.isWebUri(uri)
            }
        }
    }

    /**
     * Publishes each finished page into loadingState and handles links by checking their scheme
     * against blockedSchemes.
     */
    private inner class LoadStateWebViewClient(callback: WebViewCallback?) :
        ErrorTrackingWebViewClient(callback) {

        /**
         * hasError comes from errorFlag, which only main-frame errors set. A failed page publishes
         * an Error holding a decoded message and true.
         */
        override fun onPageLoaded(view: WebView?, url: String?, hasError: Boolean) {
            if (!hasError) {
                loadingState.value = Result2.Success(true)
            } else {
                loadingState.value =
                    Result2.Error(CrashUtils.xorDecodeString(byteArrayOf(), 4), true)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (view == null || url == null) {
                return true
            }
            val uri = Uri.parse(url)
            val scheme = uri.scheme
            if (scheme != null) {
                val lowerCaseScheme = scheme.lowercase()
                return lowerCaseScheme in blockedSchemes
            }
            return false
        }
    }
}
