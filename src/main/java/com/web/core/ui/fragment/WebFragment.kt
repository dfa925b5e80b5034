package com.web.core.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.io.Serializable

/** A page that shows one web address, given in its [Params], in a WebView that follows the page's own links. */
class WebFragment : Fragment() {

    data class Params(val url: String) : Serializable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            loadUrl((requireArguments().getSerializable(ARG_PARAMS) as Params).url)
        }

    companion object {
        private const val ARG_PARAMS = "params"

        fun newInstance(params: Params): WebFragment = WebFragment().apply { arguments = bundleOf(ARG_PARAMS to params) }
    }
}
