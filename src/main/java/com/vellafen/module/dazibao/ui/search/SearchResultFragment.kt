/*
 * A fragment that shows a search result page in a web view. After ARouter injects searchKey, the
 * URL comes from searchKey when it is non-empty, otherwise from the shared view model's
 * searchEvents, and the web view loads either that value after a prefix or a default page. The
 * toolbar's navigation button steps back through web history and closes the activity only when no
 * history is left, and the web view is stopped and destroyed when the view is torn down.
 */
package com.vellafen.module.dazibao.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.base.component.BaseBindingFragment
import app.base.component.StateSafeActivity
import com.app.module.search.databinding.AdRegistry
import app.feature.settings.ui.item.list.SearchViewModel
import app.web.client.BrowserWebController

@Route(path = "/dazibao/search/result")
class SearchResultFragment : BaseBindingFragment<ViewDataBinding>() {

    /**
     * Scoped to the activity, so every fragment of the same activity sees this one instance;
     * NewInstanceFactory builds it with its no-argument constructor.
     */
    private val searchViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(BrowserWebController::class.java)
    }

    /**
     * Also activity-scoped, so searchEvents can carry a value set elsewhere in the activity.
     */
    private val resultViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    @JvmField
    @Autowired(name = "searchKey")
    var searchKey: String? = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return DataBindingUtil.inflate<AdRegistry>(inflater, R.layout.kbs, container, false)
    }


    override fun initLayout() {
        (binding as AdRegistry).toolbar.setNavigationOnClickListener {
            val webView = (binding as AdRegistry).webView
            // Web history is consumed first; the activity closes only when no earlier page is
            // left.
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
            } else {
                (activity as? StateSafeActivity)?.closeActivity()
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must run before searchKey is read below, since this is what copies it from the
        // arguments.
        ARouter.getInstance().inject(this)

        (binding as AdRegistry).toolbar.title = o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 178)

        val webView = (binding as AdRegistry).webView

        // The web view is set up before any URL is stored or loaded.
        searchViewModel.setupWebView(webView, "", null, false)


        // Fallback URL; a null event value becomes an empty string.
        var url = resultViewModel.searchEvents.get()?.toString().orEmpty()

        // A non-empty searchKey takes priority over the view model value.
        if (!searchKey.isNullOrEmpty()) {
            url = searchKey!!
        }


        searchViewModel.setUrl(url)

        (binding as AdRegistry).confirmButton.setOnClickListener {
            // Hands the web view to the controller to load whatever URL it is holding.
            searchViewModel.loadPendingUrl((binding as AdRegistry).webView)
        }

        // 无关键字时打开默认页，否则在地址后拼接关键字
        if (url.isNotEmpty()) {
            webView.loadUrl(
                o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 25) + url
            )
        } else {
            webView.loadUrl(
                o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 91)
            )
        }
    }

    companion object {
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Any exception from stopping or destroying the web view is ignored, so view teardown
        // continues.
        try {
            (binding as AdRegistry).webView.stopLoading()
            (binding as AdRegistry).webView.destroy()
        } catch (e: Exception) {
        }

    }


}
