/*
 * Shows a toolbar-only screen titled from download parameters held in a shared expiring cache,
 * with a navigation button that finishes the host activity. The fragment is registered under a
 * router path, so it is reached through that router.
 */
package com.tz.gg.pipe.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.cache.ExpiringCache
import app.base.component.BaseBindingFragment
import app.web.client.DownloadRouter
import app.databinding.webview.ToolbarOnlyBinding
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/pipe/sense/webToolbar")
class WebToolBarFragment : BaseBindingFragment<ToolbarOnlyBinding>() {

    /**
     * Stays empty when the cache has no parameters, because onActivityCreated returns before
     * assigning it.
     */
    var title = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarOnlyBinding {
        return ToolbarOnlyBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Creates the shared cache on first use so the lookup below never runs on a null instance.
        if (ExpiringCache.instance == null) {
            ExpiringCache.instance = ExpiringCache()
        }
        val cache = ExpiringCache.instance!!
        // A missing or null entry ends setup early, leaving the toolbar untitled and without a
        // navigation listener.
        val params = cache.get(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0(byteArrayOf(), 245)) as DownloadRouter.DownloadParams? ?: return
        title = params.path
        var toolbar = binding.toolbar
        toolbar.title = title
        toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
