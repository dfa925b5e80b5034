/*
 * Colors the status bar, then asks the router for a fragment at a path produced by StringDecoder
 * and adds that fragment over the whole content area. All of this runs in the initViews override.
 */
package app.mirorio

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.base.component.StateSafeActivity
import app.crypto.decode.core.util.StringDecoder
import com.alibaba.android.arouter.launcher.ARouter as RouterService
import com.alibaba.android.arouter.facade.annotation.Route
import net.ksandroidtyb.fgfctsspeed.cmx.R
import support.fragment.transaction.FragmentTransactionRecord

@Route(path = "/mirorio/pages/main")
class MirorioActivity: StateSafeActivity() {
    override fun initViews() {
        window.setStatusBarColor(ContextCompat.getColor(this , R.color.gu7))

        // The navigation result is cast straight to Fragment, so a null or non-fragment result
        // throws here.
        val targetFragment = RouterService.getInstance()
            .build(StringDecoder.decode(ByteArray(0), 131))
            .navigation() as Fragment

        val transaction = FragmentTransactionRecord(supportFragmentManager)
        transaction.add(android.R.id.content, targetFragment, null)
        transaction.commit()
    }
}
