/*
 * Shows the news tab: on setup it reads its tab position from the arguments, shows a loading view
 * and asks NewsViewModel to prepare the content SDK. It then watches DpSdkInitializer.initState
 * through TabContentObserver. The cast in initData only works because createViewModel returns a
 * NewsViewModel.
 */
package app.news.feed.tab

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.mvvm2.BaseViewModel
import app.base.mvvm.binding.BindingFragment
import app.core.feature.content.databinding.ExecutorDelegate
import app.ads.feed.DpSdkInitializer
import app.util.text.codec.impl.StringDecoder
import lib.strings.StringCipher
import net.ksandroidtyb.fgfctsspeed.cmx.R

class NewsFragment : BindingFragment<ExecutorDelegate, BaseViewModel>() {
    /**
     * Exposed as a plain field so Java callers can read and set it directly.
     */
    @JvmField
    var tabIndex = 0

    override fun getLayoutId() = R.layout.l6q

    override fun initView() {
    }

    override fun createViewModel(): BaseViewModel {
        // Scoped to this fragment, so the same NewsViewModel survives configuration changes while
        // the fragment lives.
        return ViewModelProvider(this).get(NewsViewModel::class.java)
    }

    override fun initData() {
        // Keeps the current value when there are no arguments or the key is absent, so the default
        // of 0 stays.
        tabIndex = arguments?.getInt(StringDecoder.decode(byteArrayOf(), 204), tabIndex) ?: tabIndex
        val tabType = arguments?.getString(StringCipher.decode(byteArrayOf(), 2), "") ?: ""
        (binding as ExecutorDelegate).newsLoadingView.setVisibility(View.VISIBLE)

        (viewModel as NewsViewModel).load()
    }

    override fun initObserver() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and are not
        // delivered to a dead view.
        DpSdkInitializer.initState.observe(viewLifecycleOwner, TabContentObserver(this))
    }

    companion object {
        // Decoded once when the class is loaded; the results are not kept.
        init {
            StringDecoder.decode(byteArrayOf(), 53)
            StringDecoder.decode(byteArrayOf(), 197)
            StringCipher.decode(byteArrayOf(), 192)
        }
    }
}
