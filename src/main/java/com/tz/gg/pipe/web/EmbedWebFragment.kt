/*
 * Shows a routed web page below a toolbar. Once the activity is created, it injects its routed
 * fields, sets the toolbar title and close action, and then builds another route carrying the URL
 * and extra script. The fragment that route returns is placed into the layout's container through
 * a transaction record on the child fragment manager. Injection must run before any of the three
 * fields is read.
 */
package com.tz.gg.pipe.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.base.component.BaseBindingFragment
import androidx.fragment.app.Fragment as SeekBarController
import app.base.component.StateSafeActivity
import app.databinding.webview.ToolbarLayoutBinding
import com.alibaba.android.arouter.launcher.ARouter as RouterService
import app.util.text.codec.strings.StringDecoder
import support.fragment.transaction.FragmentTransactionRecord as FragmentSwitcher
import lib.text.StringCipher

@Route(path = "/pipe/sense/web/embed")
class EmbedWebFragment : BaseBindingFragment<ViewDataBinding>() {

    @Autowired(name = "title", required = false)
    @JvmField
    var title: String? = ""

    /**
     * Unlike title and extJs, this field is declared as required for injection.
     */
    @Autowired(name = "webUrl")
    @JvmField
    var webUrl: String? = ""

    @Autowired(name = "extJs", required = false)
    @JvmField
    var extJs: String? = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return ToolbarLayoutBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without this call, title, webUrl and extJs keep their empty-string defaults and an empty
        // URL is forwarded.
        RouterService.getInstance().inject(this)

        getBinding<ToolbarLayoutBinding>().toolbar.apply {
            title = this@EmbedWebFragment.title
            // The click closes the screen only when the host activity is a StateSafeActivity; in
            // any other host it does nothing.
            setNavigationOnClickListener { (activity as? StateSafeActivity)?.closeActivity() }
        }
        val navigation = RouterService.getInstance().build(StringCipher.decode(byteArrayOf(), 16))
            .withString(StringDecoder.decode(byteArrayOf(), 247), webUrl)
            .withString(StringCipher.decode(byteArrayOf(), 147), extJs)
            .navigation()
        // The non-null cast throws if navigation returns null or an object that is not a Fragment.
        val nav = navigation as SeekBarController

        // The child fragment manager keeps the nested page tied to this fragment's lifecycle
        // rather than to the activity.
        val transaction = FragmentSwitcher(childFragmentManager)
        transaction.addOperation(
            getBinding<ToolbarLayoutBinding>().container.id,
            nav,
            StringCipher.decode(byteArrayOf(), 40),
            1
        )
        transaction.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
