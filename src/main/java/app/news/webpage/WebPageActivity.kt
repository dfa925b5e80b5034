/*
 * Shows one web page in the activity, with a title bar, a retry button, a close button and an ad
 * slot. Callers use startActivity, which puts the url, title and source code into the intent and
 * keeps an optional callback in a shared static field. initView reads those extras back, sets up
 * the WebView and starts loading, while initData connects the view model's LiveData to observers
 * that update the UI. onDestroy tears down the WebView, then reports true to the stored callback
 * and clears it. Back presses step through the page history before the activity closes.
 */
package app.news.webpage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.ad.listener.AdLoader
import app.ads.view.group.ViewHostFactory
import app.base.mvvm.binding.BindingActivity
import app.crypto.decode.StringDecoder
import app.data.resource.ResultCallback
import app.hot.detail.listener.ContentVisibilityObserver
import app.hot.detail.listener.DownloadIntentListener
import app.hot.detail.listener.FinishClickListener
import app.hot.detail.listener.LoadingVisibilityObserver
import app.hot.detail.listener.NoOpResultConsumer
import app.hot.detail.listener.OpenUrlClickListener
import app.hot.detail.listener.ProgressObserver
import app.hot.detail.listener.RetryClickListener
import app.hot.detail.listener.TextZoomObserver
import app.hot.detail.listener.TitleObserver
import app.hot.detail.listener.WebChromeProgressClient
import app.hot.detail.listener.WebPageClient
import app.hot.detail.listener.WebPageState
import app.logging2.logError
import app.logging2.logInfo
import app.ui.binding2.WebDetailBinding
import app.ui.list.holder.ItemRowHolder
import app.ui.page.ConfigStore
import app.ui.page.PageTag
import app.widget.hot.update.WidgetUpdater
import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetProvider
import lib.codec.StringCodec
import androidx.lifecycle.ViewModelProvider
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * In-app web page for news detail and webview content
 */
class WebPageActivity : BindingActivity<WebDetailBinding, WebPageState>() {

    /**
     * The launch-source code read from the intent. It is 0 when absent, and the value 2 triggers
     * the widget reset in initView.
     */
    @JvmField
    var openSource: Int = 0

    @JvmField
    var title: String = ""

    @JvmField
    var url: String = ""

    companion object Launcher {
        @JvmField
        val LAUNCHER: Launcher = this

        /**
         * This is static, so every instance shares it. Each startActivity call overwrites it, so
         * only the most recent launch's callback is kept until some page's onDestroy fires and
         * clears it.
         */
        @JvmField
        var onFinishCallback: ResultCallback<Boolean>? = null

        // Decoded at class load; the results are not used
        init {
            StringDecoder.decode(byteArrayOf(), 181)
            StringCodec.decode(byteArrayOf(), 26)
            StringCodec.decode(byteArrayOf(), 249)
            StringDecoder.decode(byteArrayOf(), 230)
        }

        fun startActivity(
            context: Context, detailUrl: String, detailTitle: String,
            openSource: Int, callback: ResultCallback<Boolean>?
        ) {
            val intent = Intent(context, WebPageActivity::class.java)
            // A context that is not an Activity, such as an application context, has no task to
            // launch into, so Android needs FLAG_ACTIVITY_NEW_TASK in that case.
            if (context !is Activity)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(StringCodec.decode(byteArrayOf(), 106), detailUrl)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), 117), detailTitle)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), 178), openSource)
            // The callback is stored before launch so the new activity's onDestroy can reach it.
            // Passing null clears any earlier callback.
            onFinishCallback = callback
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.gj9

    override fun initData() {
        ConfigStore.instance.listeners.observe(this, TextZoomObserver(this))
        viewModel.title.observe(this, TitleObserver(this))
        viewModel.loading.observe(this, LoadingVisibilityObserver(this))
        viewModel.progress.observe(this, ProgressObserver(this))
        viewModel.pageLoaded.observe(this, ContentVisibilityObserver(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each read falls back to an empty string or 0 when the intent or the extra is missing, so
        // these fields never hold null.
        title = intent?.getStringExtra(StringCodec.decode(byteArrayOf(), 168)) ?: ""
        url = intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), 219)) ?: ""
        openSource = intent?.getIntExtra(StringCodec.decode(byteArrayOf(), 123), 0) ?: 0
        PageTag.logInfo(
            StringDecoder.decode(byteArrayOf(), 164),
            StringDecoder.decode(byteArrayOf(), 63) + title + StringCodec.decode(byteArrayOf(), 31) + url +
                StringDecoder.decode(byteArrayOf(), 232) + openSource
        )
        // With no url there is nothing to load. finish() followed by return skips all the WebView,
        // widget and ad setup.
        if (url.isEmpty()) {
            PageTag.logError(StringCodec.decode(byteArrayOf(), 142), StringDecoder.decode(byteArrayOf(), 244))
            finish()
            return
        }

        binding.titleView.text = title
        //Reset widget data on open
        if (openSource == 2) {
            HotWidgetProvider.setQuery("")
            WidgetUpdater.update()
        }

        val webView: WebView = binding.webView
        val settings: WebSettings = webView.settings
        // Wide viewport together with overview mode lets a page lay out at its declared width and
        // then zoom out to fit the screen.
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.allowFileAccess = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = StringDecoder.decode(byteArrayOf(), 231)
        settings.domStorageEnabled = true
        webView.settings.blockNetworkImage = false
        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking all of them.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Both clients are attached before loadUrl so that callbacks from the first page load are
        // not missed.
        webView.webViewClient = WebPageClient(viewModel)
        webView.webChromeClient = WebChromeProgressClient(viewModel)
        webView.setDownloadListener(DownloadIntentListener.INSTANCE)

        viewModel.loadUrl(webView, url)

        val adPosition = StringCodec.decode(byteArrayOf(), 173)
        // The ad is requested after loading has started. Its result lambda only forwards to
        // NoOpResultConsumer.INSTANCE, so nothing in this class reacts to the ad's outcome.
        AdLoader.getInstance().loadAd(
            adPosition,
            ViewHostFactory.createHost(binding.adContainer),
            this, ItemRowHolder(), 360, 0, { NoOpResultConsumer.INSTANCE.accept(it) }
        )
    }

    /**
     * Despite its name, this sets window flags and click listeners; the LiveData observers are
     * registered in initData.
     */
    override fun initObserver() {
        val window: Window = this.window
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Short-edges cutout mode requires API 28. The attributes object must be assigned back to
        // the window for the change to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }

        // On API 23 and above, this assignment replaces the flags set earlier. LAYOUT_STABLE is
        // dropped and LIGHT_STATUS_BAR is added, which gives dark status-bar icons over the
        // transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val currentWindow: Window? = this.window
            if (currentWindow != null)
                currentWindow.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // The bottom ad view starts hidden, but its click listener is still attached below.
        binding.bottomBar.bottomAdView.visibility = View.GONE
        binding.retryButton.setOnClickListener(RetryClickListener(this))
        binding.closeButton.setOnClickListener(FinishClickListener(this))
        binding.bottomBar.bottomAdView.setOnClickListener(OpenUrlClickListener(this))
    }

    override fun createViewModel(): WebPageState =
        ViewModelProvider(this).get(WebPageState::class.java)

    /**
     * Walks back through the WebView's own history first, so the activity closes only when there
     * is no earlier page to return to.
     */
    fun goBackOrFinish() {
        if (binding.webView.canGoBack())
            binding.webView.goBack()
        else
            finish()
    }

    /**
     * The WebView is detached from its parent before destroy() is called. After super.onDestroy(),
     * the callback receives true and is then set to null so it cannot fire a second time.
     */
    override fun onDestroy() {
        val parent = binding.webView.parent
        if (parent is ViewGroup)
            parent.removeView(binding.webView)
        binding.webView.destroy()
        super.onDestroy()
        onFinishCallback?.accept(true)
        onFinishCallback = null
    }

    override fun onPause() {
        super.onPause()
        // Forwards the activity's pause to the WebView so the page is paused along with it.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the activity's resume to the WebView so the page resumes when the activity
        // does.
        binding.webView.onResume()
    }

    override fun onBackPressed() {
        goBackOrFinish()
    }

}
