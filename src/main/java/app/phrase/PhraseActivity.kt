/*
 * Injects router-bound fields, tints the status bar, resolves a fragment from a path produced by
 * StringDecoder and adds it to the content area. All of it runs in the initViews override.
 */
package app.phrase

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.base.component.StateSafeActivity
import app.crypto.decode.core.util.StringDecoder
import com.alibaba.android.arouter.launcher.ARouter as RouterService
import com.alibaba.android.arouter.facade.annotation.Route
import net.ksandroidtyb.fgfctsspeed.cmx.R
import support.fragment.transaction.FragmentTransactionRecord

@Route(path = "/phrase/main")
class PhraseActivity : StateSafeActivity() {
    override fun initViews() {
        RouterService.getInstance().inject(this)
        val color = ContextCompat.getColor(this, R.color.k0f)
        window.setStatusBarColor(color)
        val result: Any? = RouterService.getInstance()
            .build(StringDecoder.decode(ByteArray(0), 78))
            .navigation()
        // A null or non-fragment navigation result throws at this cast.
        val targetFragment = result as Fragment
        val transaction = FragmentTransactionRecord(supportFragmentManager)
        // The fragment is tagged with its class's simple name, so it can later be found by that
        // tag.
        transaction.add(android.R.id.content, targetFragment, targetFragment.javaClass.simpleName)
        transaction.commit()
    }
}
