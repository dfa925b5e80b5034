/*
 * Shows a web page whose address, label, key and cache flag come from a router payload kept in an
 * expiring cache. When the host activity is created, the fragment reads that payload, looks up an
 * interrupt service through ARouter and picks a callback by page key. It then gives the web view
 * to a controller view model shared across the activity and loads the address. Back presses go
 * through web history first, and the web view is stopped and destroyed with the fragment's view.
 */
package com.tz.gg.pipe.web

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import app.base.component.BaseBindingFragment
import app.base.component.StateSafeActivity
import app.base.cache.ExpiringCache
import app.logs.xlog.Logger2
import com.base.util.router.payload.extractRouterPayload
import com.guard.text.codec.core.StringDecoder
import app.web.client.BrowserWebController
import app.web.client.DownloadRouter
import app.web.client.WebScrollListener
import app.databinding.webview.ProgressWebBinding
import app.crash.util.o00O0O0o

@Route(path = "/pipe/sense/web")
class WebFragment : BaseBindingFragment<ProgressWebBinding>() {

    companion object {
        val initialFlag = 0
    }

    var interruptServer: WebViewInterruptServer? = null

    var enableCache = false
    var pageUrl = ""
    var pageTitle = ""
    var pageKey = StringDecoder.decodeBase64Keyed(byteArrayOf(), 96)
    var loadingFlag = AtomicBoolean(false)

    /**
     * When the page has no history, the callback disables itself so later presses reach other
     * handlers. It then closes the host only if the host is a StateSafeActivity, running the close
     * in a coroutine on that activity's lifecycle scope.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val webView = binding.webView
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
            } else {
                isEnabled = false
                Logger2.debug(o00O0O0o.oOoo0oO0(byteArrayOf(), 84))
                (activity as? StateSafeActivity)?.apply {
                    lifecycleScope.launch { closeActivity() }
                }
            }
        }
    }

    /**
     * Scoped to the activity, so every fragment in the same activity gets the same
     * BrowserWebController. Lazy, so requireActivity runs only on first use, after attach.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(BrowserWebController::class.java)
    }
    private val viewModel by viewModelLazy

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressWebBinding {
        return ProgressWebBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val cache = ExpiringCache.getInstance()
        val extracted = cache.extractRouterPayload<DownloadRouter.DownloadParams>(StringDecoder.decodeBase64Keyed(byteArrayOf(), 190))
        // With no payload the method returns here, leaving the view model, web view, button and
        // scroll listener unset.
        extracted.also {
            if (it == null) return@onActivityCreated
        }
        // The payload's tag goes into pageTitle and its title into pageKey.
        pageUrl = extracted!!.url
        pageTitle = extracted.tag
        pageKey = extracted.title
        enableCache = extracted.enabled
        val webRouter = ARouter.getInstance().build(o00O0O0o.oOoo0oO0(byteArrayOf(), 11)).navigation()
        // The navigation result is kept only if it implements WebViewInterruptServer; otherwise no
        // callback is found below.
        if (webRouter is WebViewInterruptServer) {
            interruptServer = webRouter
        }
        binding.viewModel = viewModel
        if (pageKey.isNullOrEmpty()) pageKey = StringDecoder.decodeBase64Keyed(byteArrayOf(), 90)
        val callback = interruptServer?.findInterrupt(pageKey)

        // The web view is set up before the callback is told it is ready and before loadUrl, so
        // the first load runs with this setup in place.
        viewModel.setupWebView(
            webView = binding.webView,
            url = pageTitle,
            callback = callback,
            showError = enableCache
        )
        if (callback != null) {
            callback.onWebViewReady(requireActivity(), requireActivity(), binding.webView)
        }
        viewModel.setUrl(pageUrl)
        binding.actionButton.setOnClickListener {
            viewModel.loadPendingUrl(binding.webView)
        }
        binding.webView.loadUrl(pageUrl)


        /**
         * 滚动监听器
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.webView.setOnScrollChangeListener(WebScrollListener(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        try {
            // Loading is stopped before destroy so no load keeps running on a destroyed view.
            binding.webView.stopLoading()
            binding.webView.destroy()
        } catch (e: Exception) {

        }
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        // Passing this as owner ties the callback to the fragment's lifecycle, so it is removed
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

}
