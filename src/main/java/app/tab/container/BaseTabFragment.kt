/*
 * Hosts one tab's content. It inflates a loading-status layout, and when the tab first becomes
 * visible it gets a Resource holding either a page fragment or a message, then passes it to a
 * TabDataConsumer. One special tab id builds its page right away, and every other id loads through
 * a view model shared across the activity.
 */
package app.tab.container

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.component.BaseBindingFragment
import app.crash.log.MessageLogger
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.ui.page.PageFragment
import app.data.resource.Resource
import app.databinding.LoadingStatusBinding
import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.launch

abstract class BaseTabFragment : BaseBindingFragment<ViewDataBinding>() {

    companion object {
        const val DEFAULT_TAB: Int = 0

        init {
            CrashUtils.decodeBase64Keyed(byteArrayOf(), 64)
        }
    }
    /**
     * Scoped to the activity, so all tabs in one activity share a single TabContainerViewModel;
     * lazy so requireActivity is only called on first use, in onFirstVisible.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(TabContainerViewModel::class.java)
    }

    abstract val tabId: String

    /**
     * Subclasses override this to show the status bar; it is read only when the binding is
     * inflated.
     */
    open fun shouldShowHeader(): Boolean = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoadingStatusBinding {
        val binding = LoadingStatusBinding.inflate(
            inflater,
            container,
            false
        )

        if (shouldShowHeader()) {
            binding.statusBar.visibility = View.VISIBLE
        } else {
            binding.statusBar.visibility = View.GONE
        }

        return binding
    }
    override fun onFirstVisible() {
        super.onFirstVisible()

        MessageLogger.logDebug(
            CrashUtils.decodeBase64Keyed(byteArrayOf(),236)
            ,
            CrashUtils.decodeBase64Keyed(byteArrayOf(),170) + tabId)


        // Content is made visible before any data arrives; TabDataConsumer hides it again if a
        // page fragment is embedded.
        showContent()

        // Values are captured here so the coroutine below uses this activity and tab id.
        val model = viewModel
        val activity = requireActivity()
        val tab = tabId
        val callback = TabDataConsumer<Any>(this)

        // This tab is served locally; every other tab is loaded through the view model
        if (tab == Base64Decoder.decode(byteArrayOf(), 143)) {
            val fragment: Fragment? = PageFragment.instance
                .createFragment(0, Base64Decoder.decode(byteArrayOf(), 1))
            // Status 0 carries the created fragment; status 1 carries only a message, which the
            // consumer shows instead of a page.
            val resource = if (fragment != null) {
                Resource(0, Base64Decoder.decode(byteArrayOf(), 222), fragment)
            } else {
                Resource<Fragment>(1, Base64Decoder.decode(byteArrayOf(), 179))
            }
            callback.accept(resource)
        } else {
            // Launched in the activity's lifecycle scope, so the load is tied to the activity
            // rather than to this fragment's view.
            activity.lifecycleScope.launch {
                val resource = model.loadDataSync(activity, tab)
                callback.accept(resource)
            }
        }

    }

    /**
     * The cast holds because createBinding always inflates a LoadingStatusBinding; TabDataConsumer
     * also calls this.
     */
    fun showContent() {
        (binding as LoadingStatusBinding).contentLayout.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()


    }
}
